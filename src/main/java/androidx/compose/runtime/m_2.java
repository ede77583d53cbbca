/*
 * Applies the captured content through one of three MovableContentKt methods. Selector fixes how
 * content and the first argument are cast.
 */
package androidx.compose.runtime;

import kotlin.Function;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function5;

public final class m_2 implements Function3 {
    public final int selector;
    public final Function content;

    public m_2(Function content, int selector) {
        this.selector = selector;
        this.content = content;
    }

    @Override
    public final Object invoke(Object argument, Object composer, Object changed) {
        switch (this.selector) {
            case 0:
                return MovableContentKt.i((Function5) this.content, (ba.q_2) argument, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return MovableContentKt.f((Function5) this.content, (ba.q_2) argument, (Composer) composer, ((Integer) changed).intValue());
            // Only this branch treats content as a Function3 and passes the argument uncast. The
            // cast happens at invoke, so a wrong content type fails here rather than in the
            // constructor.
            default:
                return MovableContentKt.h((Function3) this.content, argument, (Composer) composer, ((Integer) changed).intValue());
        }
    }

}

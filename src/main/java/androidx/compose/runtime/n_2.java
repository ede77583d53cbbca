/*
 * Passes the captured Function6, the arguments cast to Object[], the Composer and the unboxed int
 * to MovableContentKt's d for selector 0, or n otherwise.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function6;

public final class n_2 implements Function3 {
    public final int selector;
    public final Function6 block;

    public n_2(Function6 block, int selector) {
        this.selector = selector;
        this.block = block;
    }

    @Override
    public final Object invoke(Object arguments, Object composer, Object intValue) {
        switch (this.selector) {
            case 0:
                // A first argument that is not an Object array throws ClassCastException before
                // either call.
                return MovableContentKt.d(this.block, (Object[]) arguments, (Composer) composer, ((Integer) intValue).intValue());
            default:
                return MovableContentKt.n(this.block, (Object[]) arguments, (Composer) composer, ((Integer) intValue).intValue());
        }
    }

}

/*
 * Passes the captured MovableContent, the first argument as is, the Composer and the unboxed int
 * to MovableContentKt's b for selector 0 and g for any other.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function3;

public final class p_2 implements Function3 {
    public final int selector;
    public final MovableContent content;

    /**
     * Content comes first and selector second, the reverse of the field order.
     */
    public p_2(MovableContent movableContent, int selector) {
        this.selector = selector;
        this.content = movableContent;
    }

    @Override
    public final Object invoke(Object argument, Object composer, Object changed) {
        switch (this.selector) {
            case 0:
                return MovableContentKt.b(this.content, argument, (Composer) composer, ((Integer) changed).intValue());
            default:
                return MovableContentKt.g(this.content, argument, (Composer) composer, ((Integer) changed).intValue());
        }
    }

}

/*
 * Hands the captured MovableContent, the first four arguments uncast, and the Composer and unboxed
 * flags to MovableContentKt's o when selector is 0, else c.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function6;

public final class o_2 implements Function6 {
    public final int selector;
    public final MovableContent content;

    public o_2(MovableContent movableContent, int selector) {
        this.selector = selector;
        this.content = movableContent;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth, Object composer, Object changed) {
        switch (this.selector) {
            case 0:
                // A null sixth argument throws NullPointerException on unboxing.
                return MovableContentKt.o(this.content, first, second, third, fourth, (Composer) composer, ((Integer) changed).intValue());
            default:
                return MovableContentKt.c(this.content, first, second, third, fourth, (Composer) composer, ((Integer) changed).intValue());
        }
    }

}

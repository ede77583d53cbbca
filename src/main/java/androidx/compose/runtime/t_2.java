/*
 * Forwards the captured MovableContent, the first three arguments untouched, the Composer and the
 * unboxed flags to MovableContentKt's j when selector is 0, and l for every other value.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function5;

public final class t_2 implements Function5 {
    public final int selector;
    public final MovableContent content;

    public t_2(MovableContent movableContent, int selector) {
        this.selector = selector;
        this.content = movableContent;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object composer, Object changed) {
        switch (this.selector) {
            case 0:
                // A fourth argument that is not a Composer throws ClassCastException here.
                return MovableContentKt.j(this.content, first, second, third, (Composer) composer, ((Integer) changed).intValue());
            default:
                return MovableContentKt.l(this.content, first, second, third, (Composer) composer, ((Integer) changed).intValue());
        }
    }

}

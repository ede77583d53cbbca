/*
 * Passes the captured MovableContent, the first two arguments uncast, the Composer and the unboxed
 * int to MovableContentKt's m for selector 0 and e otherwise.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function4;

public final class s implements Function4 {
    public final int selector;
    public final MovableContent content;

    public s(MovableContent movableContent, int selector) {
        this.selector = selector;
        this.content = movableContent;
    }

    @Override
    public final Object invoke(Object first, Object second, Object composer, Object changed) {
        switch (this.selector) {
            case 0:
                // Only the last two arguments are typed; the first two reach MovableContentKt
                // untouched.
                return MovableContentKt.m(this.content, first, second, (Composer) composer, ((Integer) changed).intValue());
            default:
                return MovableContentKt.e(this.content, first, second, (Composer) composer, ((Integer) changed).intValue());
        }
    }

}

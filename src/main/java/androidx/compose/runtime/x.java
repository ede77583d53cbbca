/*
 * Passes the one Recomposer bound at construction to Recomposer's static f when selector is 0, and
 * to a otherwise, on each invoke.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public final class x implements Function0 {
    public final int selector;
    public final Recomposer recomposer;

    public x(Recomposer recomposer, int selector) {
        this.selector = selector;
        this.recomposer = recomposer;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return Recomposer.f(this.recomposer);
            default:
                return Recomposer.a(this.recomposer);
        }
    }

}

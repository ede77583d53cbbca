/*
 * Forwards the captured Function4, the arguments cast to k_2, and a Composer and an int to
 * MovableContentKt's k for selector 0, or a for any other.
 */
package androidx.compose.runtime;

import ba.k_2;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class q_2 implements Function3 {
    public final int selector;
    public final Function4 block;

    public q_2(Function4 block, int selector) {
        this.selector = selector;
        this.block = block;
    }

    @Override
    public final Object invoke(Object argument, Object composerArg, Object changed) {
        int selector = this.selector;
        // All three casts run before the switch, so a mismatched argument fails whatever the
        // selector is.
        k_2 arguments = (k_2) argument;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changed).intValue();
        switch (selector) {
            case 0:
                return MovableContentKt.k(this.block, arguments, composer, intValue);
            default:
                return MovableContentKt.a(this.block, arguments, composer, intValue);
        }
    }

}

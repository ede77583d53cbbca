/*
 * Casts its arguments to a Composer and an int and forwards them to one of three static methods.
 * No data is captured beyond selector.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function2;

public final class d_2 implements Function2 {
    public final int selector;

    public d_2(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object composerArg, Object intValueArg) {
        int selector = this.selector;
        Composer composer = (Composer) composerArg;
        // Unboxing runs before the switch, so a null or non-Integer second argument throws for
        // every selector.
        int intValue = ((Integer) intValueArg).intValue();
        switch (selector) {
            case 0:
                return ComposableSingletons$CompositionKt.b(composer, intValue);
            case 1:
                return ComposableSingletons$CompositionKt.a(composer, intValue);
            default:
                return ComposableSingletons$RecomposerKt.a(composer, intValue);
        }
    }

}

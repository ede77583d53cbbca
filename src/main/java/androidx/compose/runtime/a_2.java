/*
 * Returns the result of one of two no-argument static methods: selector 0 picks the one on
 * ActualAndroid_androidKt__MonotonicFrameClock_androidKt, any other value the one on
 * ComputedProvidableCompositionLocal.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

public final class a_2 implements Function0 {
    public final int selector;

    public a_2(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return ActualAndroid_androidKt__MonotonicFrameClock_androidKt.a();
            default:
                return ComputedProvidableCompositionLocal.a();
        }
    }
}

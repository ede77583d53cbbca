/*
 * A no-argument callback that hands the float stored at construction, boxed as a Float, to
 * $onValueChangeFinished; the value it reports is the one captured when the callback was built,
 * not any later value.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FloatValueCallbackAction implements Function0 {
    public final Function1 $onValueChangeFinished;
    public final float $value;

    public FloatValueCallbackAction(float value, Function1 onValueChangeFinished) {
        this.$onValueChangeFinished = onValueChangeFinished;
        this.$value = value;
    }

    @Override
    public final Object invoke() {
        Float value = Float.valueOf(this.$value);
        this.$onValueChangeFinished.invoke(value);
        return Unit.INSTANCE;
    }
}

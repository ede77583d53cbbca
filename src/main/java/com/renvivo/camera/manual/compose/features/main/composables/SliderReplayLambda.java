/*
 * Replays one of two slider composables from stored start, end and step values, an enabled state
 * and two callbacks. The two constructors take the same types and differ only in where enabled
 * sits. With enabled after onValueChange, the kind is 0 and invoke calls ValueSlider. With enabled
 * before it, the kind is 1 and invoke calls shutterSlider. invoke picks the path from kind and
 * passes the stored values, the given Composer and adjusted flags to the chosen slider.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import slider.ValueSliderKt;

public final class SliderReplayLambda implements Function2 {
    public final float startValue;
    public final float endValue;
    public final float stepValue;
    public final int changedFlags;
    public final Function1 onValueChange;
    public final Function1 onValueChangeFinished;
    /**
     * 0 selects ValueSlider and 1 selects shutterSlider; since only 1 has its own case, any other
     * value also reaches ValueSlider.
     */
    public final int kind;
    public final boolean enabled;

    /**
     * Java picks this overload when the fourth argument is a Function1 and the other one when it
     * is a boolean, so swapping those two arguments swaps which slider is drawn.
     */
    public SliderReplayLambda(float startValue, float endValue, float stepValue, Function1 onValueChange, boolean enabled, Function1 onValueChangeFinished, int changedFlags) {
        this.kind = 0;
        this.startValue = startValue;
        this.endValue = endValue;
        this.stepValue = stepValue;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.onValueChangeFinished = onValueChangeFinished;
        this.changedFlags = changedFlags;
    }

    public SliderReplayLambda(float startValue, float endValue, float stepValue, boolean enabled, Function1 onValueChange, Function1 onValueChangeFinished, int changedFlags) {
        this.kind = 1;
        this.startValue = startValue;
        this.endValue = endValue;
        this.stepValue = stepValue;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.onValueChangeFinished = onValueChangeFinished;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 1: {
                Composer composer = (Composer) obj;
                // Bit 0 forces recomposition of the slider. The callee takes enabled and the
                // callbacks after the three values, and the composer and flags last.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((Integer) obj2).getClass();
                ShutterSliderKt.shutterSlider(startValue, endValue, stepValue, enabled, onValueChange, onValueChangeFinished, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                // Bit 0 is set the same way as on the shutter path, so 0 becomes 1. The cast that
                // follows rejects a null or non-Integer second argument.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ((Integer) obj2).getClass();
                // ValueSlider takes the flags and composer right after the three values, with
                // onValueChange, onValueChangeFinished and enabled last, so its order differs from
                // shutterSlider's.
                ValueSliderKt.ValueSlider(startValue, endValue, stepValue, updateChangedFlags, composer, onValueChange, onValueChangeFinished, enabled);
                return Unit.INSTANCE;
            }
        }
    }
}

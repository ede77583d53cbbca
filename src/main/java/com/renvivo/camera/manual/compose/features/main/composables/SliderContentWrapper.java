/*
 * Stores the arguments of one focusSlider call and replays that call when invoked with a Composer
 * as its first argument, recomputing the change flags with the low bit set so Compose treats the
 * call as forced.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import focus.FocusSliderKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SliderContentWrapper implements Function2 {
    public final float $value;
    public final boolean $step;
    public final Function1 $onLongClick;
    public final Function1 $onValueClick;
    public final int $$changed;

    public SliderContentWrapper(float f, boolean z, Function1 onLongClick, Function1 onValueClick, int i) {
        this.$value = f;
        this.$step = z;
        this.$onLongClick = onLongClick;
        this.$onValueClick = onValueClick;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The boolean stored as $step and both Function1 callbacks are forwarded in constructor
        // order, so focusSlider's own parameter list decides what each one means.
        FocusSliderKt.focusSlider(this.$value, this.$step, this.$onLongClick, this.$onValueClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}

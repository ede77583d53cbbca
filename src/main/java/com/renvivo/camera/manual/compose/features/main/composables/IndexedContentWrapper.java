/*
 * Stores the arguments of one ExposureSlider call and replays that call when invoked with a
 * Composer as its first argument, recomputing the change flags each time.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IndexedContentWrapper implements Function2 {
    public final int $value;
    public final int $minValue;
    public final Function1 $onLongClick;
    public final int $maxValue;
    public final Modifier $modifier;
    public final int $$changed;

    /**
     * The three ints are taken in the order minimum, maximum and current value, the same order
     * ExposureSlider receives them in, so reordering them here would change which number fills
     * each slot.
     */
    public IndexedContentWrapper(Modifier modifier, int i, int i2, int i3, Function1 onLongClick, int i4) {
        this.$modifier = modifier;
        this.$minValue = i;
        this.$maxValue = i2;
        this.$value = i3;
        this.$onLongClick = onLongClick;
        this.$$changed = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Setting the low bit marks the replayed call as forced under Compose's change-flag
        // encoding.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        Modifier modifier = this.$modifier;
        int i = this.$minValue;
        int i2 = this.$maxValue;
        int i3 = this.$value;
        Function1 onLongClick = this.$onLongClick;
        ExposureSliderKt.ExposureSlider(modifier, i, i2, i3, onLongClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}

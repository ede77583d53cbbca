/*
 * Replays a MemoryIndicator call with a stored modifier, slider value and snap flag, using the
 * Composer given as the first argument.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierFloatToggleContent implements Function2 {
    public final float $sliderValue;
    public final boolean $snap;
    public final Modifier $modifier;
    public final int $$changed;

    public ModifierFloatToggleContent(Modifier modifier, float f, boolean z, int i) {
        this.$modifier = modifier;
        this.$sliderValue = f;
        this.$snap = z;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The low bit on $$changed marks the replayed call as forced.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The width slot is fixed at 10 here, while IntFloatToggleContent passes a stored width;
        // the trailing 0 is also a literal.
        BottomControlsKt.MemoryIndicator(this.$modifier, 10, this.$sliderValue, this.$snap, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}

/*
 * Replays a MemoryIndicator call with a stored modifier, width, slider value and snap flag, using
 * the Composer passed as the first argument.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntFloatToggleContent implements Function2 {
    public final boolean $snap;
    public final float $sliderValue;
    public final int $widthDp;
    public final Modifier $modifier;
    public final int $$changed;

    public IntFloatToggleContent(Modifier modifier, int i, float f, boolean z, int i2) {
        this.$modifier = modifier;
        this.$widthDp = i;
        this.$sliderValue = f;
        this.$snap = z;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // Unlike ModifierFloatToggleContent, which fixes the width argument at 10, this passes the
        // stored $widthDp; the trailing 0 is a literal, and the flags come from $$changed with its
        // low bit set.
        BottomControlsKt.MemoryIndicator(this.$modifier, this.$widthDp, this.$sliderValue, this.$snap, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}

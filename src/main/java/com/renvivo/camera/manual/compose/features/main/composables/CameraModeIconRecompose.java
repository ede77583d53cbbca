/*
 * Replays CameraModeIconKt.CameraModeIcon with the values captured when its restart group ended.
 * CameraModeIcon registers it through updateScope.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class CameraModeIconRecompose implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    public final int $$default;
    public final ImageVector $icon;
    public final String $iconRes;
    public final Modifier $modifier;
    public final long $tint;
    public final kotlin.jvm.functions.Function0 $onClick;

    public CameraModeIconRecompose(Modifier modifier, ImageVector imageVector, String str, kotlin.jvm.functions.Function0 voidAction, long j, int i, int i2) {
        this.$modifier = modifier;
        this.$icon = imageVector;
        this.$iconRes = str;
        this.$onClick = voidAction;
        this.$tint = j;
        // $$changed and $$default are the caller's original masks, not the dirty mask computed
        // inside CameraModeIcon. $$default still tells the replay which parameters were omitted.
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on the change mask for the replay, while $$default passes through
        // unchanged.
        CameraModeIconKt.CameraModeIcon(this.$modifier, this.$icon, this.$iconRes, this.$onClick, this.$tint, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return kotlin.Unit.INSTANCE;
    }
}

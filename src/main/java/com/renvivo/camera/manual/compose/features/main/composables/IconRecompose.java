/*
 * Captures the eight arguments of TopMenuIconKt.TopMenuIcon plus its two masks, and replays the
 * call when the Compose runtime re-runs its restart scope.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class IconRecompose implements kotlin.jvm.functions.Function2 {
    public final ImageVector $icon;
    public final int $iconRes;
    public final String $image;
    public final String $contentDescription;
    public final Modifier $modifier;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final int $size;
    public final long $tint;
    public final int $$changed;
    public final int $$default;

    /**
     * Two Strings and several ints sit side by side. Keep assignments in constructor order so each
     * reaches the same TopMenuIcon position it came from.
     */
    public IconRecompose(Modifier modifier, ImageVector imageVector, int i, String str, String contentDescription, long j, int i2, kotlin.jvm.functions.Function0 voidAction, int i3, int i4) {
        this.$modifier = modifier;
        this.$icon = imageVector;
        this.$iconRes = i;
        this.$image = str;
        this.$contentDescription = contentDescription;
        this.$tint = j;
        this.$size = i2;
        this.$onClick = voidAction;
        this.$$changed = i3;
        // $$default is handed back unchanged, so the replay treats the same parameters as omitted
        // as the first call did.
        this.$$default = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the change mask gets bit 0 before updateChangedFlags.
        TopMenuIconKt.TopMenuIcon(this.$modifier, this.$icon, this.$iconRes, this.$image, this.$contentDescription, this.$tint, this.$size, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return kotlin.Unit.INSTANCE;
    }
}

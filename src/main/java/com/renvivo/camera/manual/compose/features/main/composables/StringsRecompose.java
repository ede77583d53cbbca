/*
 * Captures the arguments of ControlItemValueKt.ControlItemValue so the Compose runtime can run it
 * again on recomposition.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class StringsRecompose implements kotlin.jvm.functions.Function2 {
    public final Modifier $modifier;
    public final int $index;
    public final String $settings;
    public final String $size;
    public final String $text;
    public final String $tint;
    public final boolean $enabled;
    public final kotlin.jvm.functions.Function0 $value;
    public final int $$changed;

    /**
     * The four strings are stored in $text, $tint, $size and $settings by position and passed back
     * in that same order. They map by position, not by name, so keep assignments and the call
     * aligned.
     */
    public StringsRecompose(Modifier modifier, String str, String str2, String str3, String str4, int i, boolean z, kotlin.jvm.functions.Function0 voidAction, int i2) {
        this.$modifier = modifier;
        this.$text = str;
        this.$tint = str2;
        this.$size = str3;
        this.$settings = str4;
        this.$index = i;
        this.$enabled = z;
        this.$value = voidAction;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on the captured mask; every other value is passed exactly as the
        // constructor stored it.
        ControlItemValueKt.ControlItemValue(this.$modifier, this.$text, this.$tint, this.$size, this.$settings, this.$index, this.$enabled, this.$value, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}

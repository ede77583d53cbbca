/*
 * Replays one of two text composables with a captured String and long. Kind 0 calls
 * ControlItemValueKt.ValueText, and any other kind calls IntroScreenKt.TagItem.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.intro.IntroScreenKt;

public final class LabelRecompose implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final String $text;
    public final long $type;
    public final int $$changed;

    /**
     * The first int is the change mask and the second is kind, the reverse of the order in which
     * the fields are declared.
     */
    public LabelRecompose(int i, int i2, String str, long j) {
        this.kind = i2;
        this.$text = str;
        this.$type = j;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        // Both branches set bit 0 on the same captured mask. Only the target composable differs.
        switch (i) {
            case 0:
                num.getClass();
                ControlItemValueKt.ValueText(this.$text, this.$type, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
            default:
                num.intValue();
                IntroScreenKt.TagItem(this.$text, this.$type, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Stores the arguments of one CameraModeListItem call and replays that call when invoked with a
 * Composer as the first argument.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabeledToggleContent implements Function2 {
    public final String $analogText;
    public final String $digitalText;
    public final String $iconSelected;
    public final boolean $isFocused;
    public final Function2 $trailingContent;
    public final int $$changed;
    public final Function0 $onToggle;
    public final boolean $value;

    /**
     * The three strings are stored as $iconSelected, $digitalText and $analogText in parameter
     * order and forwarded in that same order, so CameraModeListItem's parameter order, not these
     * names, decides what each string means.
     */
    public LabeledToggleContent(String str, String str2, String str3, boolean z, Function0 onToggle, Function2 trailingContent, boolean z2, int i) {
        this.$iconSelected = str;
        this.$digitalText = str2;
        this.$analogText = str3;
        this.$isFocused = z;
        this.$onToggle = onToggle;
        this.$trailingContent = trailingContent;
        this.$value = z2;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Setting the low bit of the stored flags marks the replayed call as forced for Compose.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        CameraModeDialogKt.CameraModeListItem(this.$iconSelected, this.$digitalText, this.$analogText, this.$isFocused, this.$onToggle, this.$trailingContent, this.$value, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}

/*
 * Holds every argument of one CameraSettingsContent call and replays that call when invoked as a
 * two-argument function whose first argument is a Composer. The constructor only stores values,
 * and invoke reads them back and passes them on with recomputed change flags. The two int fields
 * must stay matched to the two flag slots of the target, the first to the first and the second to
 * the second.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.renvivo.camera.manual.compose.features.main.models.CameraUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CameraUiStateContent implements Function2 {
    public final Modifier $modifier;
    public final CameraUiState $uiState;
    public final Function1 $onValueChange;
    public final Function0 $onDismiss;
    public final Function0 $onConfirm;
    public final int $selectedIndex;
    public final boolean $expanded;
    public final Function0 $onToggle;
    public final Function2 $content;
    public final boolean $enabled;
    public final Function0 $onSettingsClick;
    public final int $$changed;
    public final int $$changed1;

    public CameraUiStateContent(Modifier modifier, CameraUiState cameraUiState, Function1 onValueChange, Function0 onDismiss, Function0 onConfirm, int i, boolean z, Function0 onToggle, Function2 content, boolean z2, Function0 onSettingsClick, int i2, int i3) {
        this.$modifier = modifier;
        this.$uiState = cameraUiState;
        this.$onValueChange = onValueChange;
        this.$onDismiss = onDismiss;
        this.$onConfirm = onConfirm;
        this.$selectedIndex = i;
        this.$expanded = z;
        this.$onToggle = onToggle;
        this.$content = content;
        this.$enabled = z2;
        this.$onSettingsClick = onSettingsClick;
        this.$$changed = i2;
        this.$$changed1 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Setting the low bit of the first flag word marks the call as forced in Compose's
        // change-flag encoding; the second word goes through updateChangedFlags without that bit.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        // The argument order here must match the constructor fields one for one; swapping two
        // Function0 values such as $onDismiss and $onConfirm would still compile but would swap
        // which callback the target runs.
        CameraSettingsDialogKt.CameraSettingsContent(this.$modifier, this.$uiState, this.$onValueChange, this.$onDismiss, this.$onConfirm, this.$selectedIndex, this.$expanded, this.$onToggle, this.$content, this.$enabled, this.$onSettingsClick, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}

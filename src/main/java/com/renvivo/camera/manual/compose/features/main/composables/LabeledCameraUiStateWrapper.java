/*
 * Stores the arguments of a CameraSettingsDialog call, including a caller-supplied label, and
 * replays the call when invoked with a Composer as the first argument. It fills the same slots as
 * CameraUiStateWrapper but forwards $label in the tenth position instead of an empty string. Like
 * CameraUiStateWrapper, it ends the call with a literal 0.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.renvivo.camera.manual.compose.features.main.models.CameraUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LabeledCameraUiStateWrapper implements Function2 {
    public final boolean $fastDecay;
    public final Function2 $icon;
    public final int $$changed;
    public final int $$changed1;
    public final CameraUiState $gestureState;
    public final boolean $reverse;
    public final Function0 $onAction;
    public final Function0 $onExpandChange;
    public final int $selectedIndex;
    public final Function0 $onSettingsClick;
    public final Function1 $onValueChange;
    public final Function0 $onDismiss;
    public final String $label;
    public final Function0 $onFastDecayChange;
    public final boolean $snap;

    /**
     * Fields are assigned out of parameter order and linked only by name; for example, the third
     * boolean parameter z3 becomes $snap and is passed as the twelfth argument, so a change here
     * needs matching changes in invoke.
     */
    public LabeledCameraUiStateWrapper(boolean z, CameraUiState cameraUiState, int i, Function0 onSettingsClick, Function1 onValueChange, Function0 onDismiss, Function0 onExpandChange, Function2 icon, boolean z2, String str, Function0 onFastDecayChange, boolean z3, Function0 onAction, int i2, int i3) {
        this.$reverse = z;
        this.$gestureState = cameraUiState;
        this.$selectedIndex = i;
        this.$fastDecay = z2;
        this.$onFastDecayChange = onFastDecayChange;
        this.$onAction = onAction;
        this.$$changed = i2;
        this.$onSettingsClick = onSettingsClick;
        this.$icon = icon;
        this.$snap = z3;
        this.$onValueChange = onValueChange;
        this.$onDismiss = onDismiss;
        this.$onExpandChange = onExpandChange;
        this.$label = str;
        this.$$changed1 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The low bit set on the first flag word marks the call as forced; the second word only
        // passes through updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        boolean z = this.$reverse;
        CameraUiState cameraUiState = this.$gestureState;
        int i = this.$selectedIndex;
        boolean z2 = this.$fastDecay;
        Function0 onFastDecayChange = this.$onFastDecayChange;
        Function0 onAction = this.$onAction;
        Function2 icon = this.$icon;
        boolean z3 = this.$snap;
        Function0 onSettingsClick = this.$onSettingsClick;
        // $onExpandChange fills the seventh slot, the one CameraUiStateWrapper fills with
        // $onConfirm.
        CameraSettingsDialogKt.CameraSettingsDialog(z, cameraUiState, i, onSettingsClick, this.$onValueChange, this.$onDismiss, this.$onExpandChange, icon, z2, this.$label, onFastDecayChange, z3, onAction, composer, updateChangedFlags, updateChangedFlags2, 0);
        return Unit.INSTANCE;
    }
}

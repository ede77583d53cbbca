/*
 * Stores the arguments of a CameraSettingsDialog call and replays the call through invoke, taking
 * the Composer from the first argument. Unlike LabeledCameraUiStateWrapper, it fills the label
 * slot with a fixed empty string, so no label comes in through the constructor.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.renvivo.camera.manual.compose.features.main.models.CameraUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CameraUiStateWrapper implements Function2 {
    public final Function2 $content;
    public final Function0 $onSettingsClick;
    public final boolean $visible;
    public final int $$changed;
    public final int $$changed1;
    public final CameraUiState $cameraUiState;
    public final boolean $showFaces;
    public final Function0 $onShowFacesChange;
    public final Function0 $showHistogram;
    public final int $selectedIndex;
    public final Function1 $onValueChange;
    public final Function0 $onDismiss;
    public final Function0 $onConfirm;
    public final boolean $histogramVisible;

    /**
     * Parameters arrive in the target call's order, but the fields are assigned in a different
     * order; only the names link them, so edits must match by name, not by position.
     */
    public CameraUiStateWrapper(boolean z, CameraUiState cameraUiState, int i, Function0 onSettingsClick, Function1 onValueChange, Function0 onDismiss, Function0 onConfirm, Function2 content, boolean z2, Function0 onShowFacesChange, boolean z3, Function0 showHistogram, int i2, int i3) {
        this.$visible = z;
        this.$cameraUiState = cameraUiState;
        this.$selectedIndex = i;
        this.$showFaces = z2;
        this.$onShowFacesChange = onShowFacesChange;
        this.$showHistogram = showHistogram;
        this.$$changed = i2;
        this.$onSettingsClick = onSettingsClick;
        this.$content = content;
        this.$histogramVisible = z3;
        this.$onValueChange = onValueChange;
        this.$onDismiss = onDismiss;
        this.$onConfirm = onConfirm;
        this.$$changed1 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The first change-flag word gets its low bit set before updateChangedFlags, which Compose
        // reads as a forced call; the second word only passes through updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        boolean z = this.$visible;
        CameraUiState cameraUiState = this.$cameraUiState;
        int i = this.$selectedIndex;
        boolean z2 = this.$showFaces;
        Function0 onShowFacesChange = this.$onShowFacesChange;
        Function0 showHistogram = this.$showHistogram;
        Function2 content = this.$content;
        boolean z3 = this.$histogramVisible;
        Function0 onSettingsClick = this.$onSettingsClick;
        // The tenth slot takes the empty string and the last int slot takes the literal 0, so of
        // the int arguments only the two stored flag words can vary.
        CameraSettingsDialogKt.CameraSettingsDialog(z, cameraUiState, i, onSettingsClick, this.$onValueChange, this.$onDismiss, this.$onConfirm, content, z2, "", onShowFacesChange, z3, showHistogram, composer, updateChangedFlags, updateChangedFlags2, 0);
        return Unit.INSTANCE;
    }
}

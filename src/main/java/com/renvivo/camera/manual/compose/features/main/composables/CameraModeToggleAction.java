/*
 * Click action that flips the camera between video and photo by passing the opposite mode to a
 * mode-change callback.
 */
package com.renvivo.camera.manual.compose.features.main.composables;

import com.renvivo.camera.manual.compose.features.main.models.CameraUiState;

import camera.CameraMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CameraModeToggleAction implements Function0 {
    public final CameraUiState uiState;

    public final Function1 onModeChange;


    public CameraModeToggleAction(Function1 onModeChange, CameraUiState uiState) {
        this.onModeChange = onModeChange;
        this.uiState = uiState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The mode is read from the stored state object at click time, not when this action is
        // built.
        CameraMode cameraMode = uiState.getCameraMode();
        CameraMode videoMode = CameraMode.VIDEO;
        // VIDEO maps to PHOTO; every other value, null and PHOTO included, maps to VIDEO.
        onModeChange.invoke(cameraMode == videoMode ? CameraMode.PHOTO : videoMode);
        return Unit.INSTANCE;
    }
}

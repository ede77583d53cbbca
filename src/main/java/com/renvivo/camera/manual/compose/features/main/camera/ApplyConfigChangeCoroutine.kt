package com.renvivo.camera.manual.compose.features.main.camera

import com.google.android.gms.internal.consent_sdk.d_2
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState
import com.renvivo.camera.manual.compose.features.main.models.updateConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import camera.ui.CameraPreview
import app.usecase.CameraSettingsUseCase

class ApplyConfigChangeCoroutine(
    private val targetConfig: CameraConfig,
    private val viewModelState: d_2,
    private val appSettings: CameraPreview
) {
    suspend operator fun invoke() {
        val key = targetConfig.key
        // A flash change reaches the preview only when it has an active option; any other key goes
        // through the wrapper instead.
        if (key == "preference_flash") {
            val option = targetConfig.activeOption
            if (option != null) {
                d_2.t(appSettings, option)
            }
        } else {
            viewModelState.h()
        }
        (viewModelState.b as MutableStateFlow<CameraUiState>).update { state ->
            val newState = if (appSettings.videoMode) {
                state.copy(videoSettings = state.videoSettings.updateConfig(targetConfig))
            } else {
                state.copy(photoSettings = state.photoSettings.updateConfig(targetConfig))
            }
            // Each candidate state is saved before it is published
            (viewModelState.f as CameraSettingsUseCase).saveState(newState)
            newState
        }
    }
}

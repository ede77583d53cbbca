/*
 * Applies one changed camera config. The flash key sets the flash straight from the config's
 * active option, and any other key makes the state holder reapply its settings. The config is then
 * merged into the video or photo settings cache, whichever matches the current mode. Finally the
 * new state is saved and published through the state flow.
 */
package com.renvivo.camera.manual.compose.features.main.camera

import com.google.android.gms.internal.consent_sdk.CameraStateHolder
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.updateConfig
import kotlinx.coroutines.flow.update
import camera.ui.CameraPreview
import camera.ui.isVideo

class ApplyConfigChangeCoroutine(
    private val targetConfig: CameraConfig,
    private val viewModelState: CameraStateHolder,
    private val appSettings: CameraPreview
) {
    suspend operator fun invoke() {
        val key = targetConfig.key
        if (key == "preference_flash") {
            val option = targetConfig.activeOption
            // A null active option leaves the flash as it is, but the state update below still
            // runs.
            if (option != null) {
                CameraStateHolder.setFlash(appSettings, option)
            }
        } else {
            viewModelState.reapplySettings()
        }
        viewModelState.state.update { state ->
            val newState = if (appSettings.isVideo) {
                state.copy(videoSettings = state.videoSettings.updateConfig(targetConfig))
            } else {
                state.copy(photoSettings = state.photoSettings.updateConfig(targetConfig))
            }
            // Each candidate state is saved before it is published
            viewModelState.settings.saveState(newState)
            newState
        }
    }
}

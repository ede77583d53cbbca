package com.google.android.gms.internal.consent_sdk

import android.app.Application
import app.usecase.CameraSettingsUseCase
import app.usecase.ObserveByKeyUseCase
import camera.ui.CameraPreview
import camera.ui.updateFlash
import com.renvivo.camera.manual.compose.features.main.camera.CameraConfigBuilder
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The camera state's holder that CameraViewModel creates: what loading the camera state (configs,
 * modes, controls) and applying a changed config need, and the view model's callbacks to reapply
 * the settings (reapplySettings) and to show the premium grid (showPremiumGrid).
 */
class CameraStateHolder(
    @JvmField val application: Application,
    @JvmField val state: MutableStateFlow<CameraUiState>,
    @JvmField val scope: CoroutineScope,
    @JvmField val configBuilder: CameraConfigBuilder,
    @JvmField val controls: androidx.dynamicanimation.animation.CameraControlsBuilder,
    @JvmField val settings: CameraSettingsUseCase,
    @JvmField val observeByKey: ObserveByKeyUseCase,
    @JvmField val reapplySettings: () -> Unit,
    @JvmField val showPremiumGrid: (Boolean) -> Unit,
) {
    companion object {
        /** The configs under keys, in the order of keys; a key with no config is skipped. */
        @JvmStatic
        fun configsFor(state: CameraStateHolder, configurations: List<CameraConfig>, keys: List<String>): List<CameraConfig> =
            keys.mapNotNull { key -> configurations.find { it.key == key } }

        /** Sets the flash mode of the option on the camera. */
        @JvmStatic
        fun setFlash(preview: CameraPreview, option: ConfigOption) {
            preview.updateFlash(option.value)
        }
    }
}

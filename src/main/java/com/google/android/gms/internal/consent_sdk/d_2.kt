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
 * the settings (h) and to show the premium grid (i).
 */
class d_2(
    @JvmField val a: Application,
    @JvmField val b: MutableStateFlow<CameraUiState>,
    @JvmField val c: CoroutineScope,
    @JvmField val d: CameraConfigBuilder,
    @JvmField val e: androidx.dynamicanimation.animation.b_2,
    @JvmField val f: CameraSettingsUseCase,
    @JvmField val g: ObserveByKeyUseCase,
    @JvmField val h: () -> Unit,
    @JvmField val i: (Boolean) -> Unit,
) {
    companion object {
        /** The configs under keys, in the order of keys; a key with no config is skipped. */
        @JvmStatic
        fun a(state: d_2, configurations: List<CameraConfig>, keys: List<String>): List<CameraConfig> =
            keys.mapNotNull { key -> configurations.find { it.key == key } }

        /** Sets the flash mode of the option on the camera. */
        @JvmStatic
        fun t(preview: CameraPreview, option: ConfigOption) {
            preview.updateFlash(option.value)
        }
    }
}

package com.renvivo.camera.manual.compose.features.main.camera

import camera.ui.CameraPreview
import com.google.android.gms.internal.consent_sdk.d_2
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import kotlinx.coroutines.CoroutineScope

/** Runs once a changed config is saved: applies it to the camera and to the screen's state. */
class ConfigSavedCallback(val config: CameraConfig, val owner: d_2, val preview: CameraPreview) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ApplyConfigChangeCoroutine(config, owner, preview)()
}

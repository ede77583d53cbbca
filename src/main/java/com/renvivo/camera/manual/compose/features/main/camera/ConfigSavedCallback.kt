package com.renvivo.camera.manual.compose.features.main.camera

import camera.ui.CameraPreview
import com.google.android.gms.internal.consent_sdk.CameraStateHolder
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import kotlinx.coroutines.CoroutineScope

/** Runs once a changed config is saved: applies it to the camera and to the screen's state. */
class ConfigSavedCallback(val config: CameraConfig, val owner: CameraStateHolder, val preview: CameraPreview) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ApplyConfigChangeCoroutine(config, owner, preview)()
}

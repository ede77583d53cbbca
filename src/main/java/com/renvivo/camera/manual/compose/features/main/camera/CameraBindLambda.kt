/*
 * Wraps a camera-state load as a suspend block that takes a coroutine scope, holding the state
 * holder, callback, app state, preview and settings helper until the block runs.
 */
package com.renvivo.camera.manual.compose.features.main.camera

import app.camera.bridge.AppState
import app.camera.bridge.CameraSettingsHelper
import callback.BooleanCallback
import camera.ui.CameraPreview
import com.google.android.gms.internal.consent_sdk.CameraStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Loads the camera state of the camera just bound. */
class CameraBindLambda(
    private val delegate: CameraStateHolder,
    private val callback: BooleanCallback,
    private val app: AppState,
    private val preview: CameraPreview,
    private val host: CameraSettingsHelper,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each call builds a fresh LoadCameraStateCoroutine from the five stored references and
        // suspends until its invoke returns.
        LoadCameraStateCoroutine(delegate, callback, app, preview, host).invoke()
    }
}

package com.google.android.gms.internal.ads

import com.renvivo.camera.manual.compose.features.main.models.CameraUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The camera controls' controller that CameraViewModel creates: it holds the camera UI state the
 * controls update (state), and sends the manual control changes to the camera one after another on the
 * view model's scope; a change still waiting when a newer one comes is dropped.
 */
class CameraControlQueue(@JvmField val state: MutableStateFlow<CameraUiState>, @JvmField val scope: CoroutineScope) {
    private val actions = Channel<() -> Any?>(Channel.CONFLATED)

    init {
        scope.launch { for (action in actions) action() }
    }

    fun send(action: () -> Any?) {
        actions.trySend(action)
    }
}

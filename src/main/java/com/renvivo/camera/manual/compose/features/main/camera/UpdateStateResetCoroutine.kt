/*
 * Sets remoteConfigState's updateState to None and keeps its other fields. This is not a
 * suspending call, so it can run outside a coroutine.
 */
package com.renvivo.camera.manual.compose.features.main.camera

import com.renvivo.camera.manual.compose.domain.model.UpdateState
import kotlinx.coroutines.flow.update

class UpdateStateResetCoroutine(
    private val viewModel: CameraViewModel
) {
    operator fun invoke() {
        viewModel.remoteConfigState.update {
            it.copy(updateState = UpdateState.None)
        }
    }
}

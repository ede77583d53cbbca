package com.renvivo.camera.manual.compose.features.main.camera

import com.renvivo.camera.manual.compose.domain.model.UpdateState
import kotlinx.coroutines.flow.update
import androidx.datastore.preferences.core.edit

class CheckVersionCoroutine(
    private val viewModel: CameraViewModel
) {
    suspend operator fun invoke() {
        // The version code is read before the store edit runs.
        val versionCode = viewModel.remoteConfigState.value.versionCode
        // Hand the current version code to the store, then clear the update state
        viewModel.deviceStore.repository.settings.dataStore.edit(SaveVersionCodeCoroutine(versionCode))
        // Cleared only after the edit returns, so a failing edit leaves the update state
        // unchanged.
        viewModel.remoteConfigState.update {
            it.copy(updateState = UpdateState.None)
        }
    }
}

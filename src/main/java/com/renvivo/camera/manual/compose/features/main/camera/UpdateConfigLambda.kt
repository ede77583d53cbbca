package com.renvivo.camera.manual.compose.features.main.camera

import com.google.android.gms.internal.consent_sdk.CameraStateHolder
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Replaces the config that has the key of [config] in the dialog, settings and bottom-left lists,
 * saving each candidate state before it is applied.
 */
class UpdateConfigLambda(val owner: CameraStateHolder, val config: CameraConfig) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is not used; the work runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val stateFlow = owner.state
        // update may rerun this block under concurrent writes, so save can receive states that are
        // later discarded.
        stateFlow.update { state ->
            val dialogConfigs = state.dialogConfigs.map { if (it.key == config.key) config else it }
            val settingAllConfigs = state.settingAllConfigs.map { if (it.key == config.key) config else it }
            val newState = state.copy(
                dialogConfigs = dialogConfigs,
                settingAllConfigs = settingAllConfigs,
                bottomLeftConfigs = state.bottomLeftConfigs.map { if (it.key == config.key) config else it }
            )
            owner.settings.saveState(newState)
            newState
        }
    }
}

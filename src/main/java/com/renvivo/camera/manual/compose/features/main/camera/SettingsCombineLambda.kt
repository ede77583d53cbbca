package com.renvivo.camera.manual.compose.features.main.camera

import com.renvivo.camera.manual.compose.domain.model.GeneralSettings
import com.renvivo.camera.manual.compose.features.main.models.SettingsUiState
import kotlin.coroutines.Continuation

/** Joins the general settings and the manual flag into the settings state, no longer loading. */
class SettingsCombineLambda(arity: Int, kind: Int, completion: Continuation<*>?) :
    suspend (GeneralSettings, Boolean) -> SettingsUiState {
    override suspend fun invoke(general: GeneralSettings, manual: Boolean) =
        SettingsUiState(general = general, manual = manual, isLoading = false)
}

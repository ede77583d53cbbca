/*
 * Immutable state for the settings screen, holding general settings, app info and a loading flag
 * that starts true; toString dumps it all as JSON through Gson.
 */
package com.renvivo.camera.manual.compose.features.main.models

import com.renvivo.camera.manual.compose.domain.model.AppInfo
import com.renvivo.camera.manual.compose.domain.model.GeneralSettings
import com.google.gson.Gson

data class SettingsUiState(
    val general: GeneralSettings = GeneralSettings(),
    val appInfo: AppInfo = AppInfo("", "1.0.0", 1),
    val isLoading: Boolean = true
) {
    override fun toString(): String = Gson().toJson(this)
}

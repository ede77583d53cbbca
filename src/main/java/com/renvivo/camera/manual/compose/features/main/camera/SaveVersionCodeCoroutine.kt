package com.renvivo.camera.manual.compose.features.main.camera

import androidx.datastore.preferences.core.MutablePreferences
import app.camera.settings.CameraSettingsRepository

/**
 * The DataStore edit that saves the version code the update prompt was answered for, so the soft
 * prompt is not shown again for it (CameraLimitUseCase.checkLimit).
 */
class SaveVersionCodeCoroutine(private val versionCode: Int) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[CameraSettingsRepository.VERSION_CODE_KEY] = versionCode
    }
}

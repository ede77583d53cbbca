package com.renvivo.camera.manual.compose.features.main.camera

import androidx.datastore.preferences.core.MutablePreferences
import data.DataStoreManager

/**
 * The DataStore edit that saves the version code the update prompt was answered for, so the soft
 * prompt is not shown again for it (DataStoreManager.checkLimit).
 */
class SaveVersionCodeCoroutine(private val versionCode: Int) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[DataStoreManager.VERSION_CODE_KEY] = versionCode
    }
}

/*
 * Adapts DataStore Preferences emissions into parsed camera configs. Each collector reads the
 * string stored under its own key, decodes it with the repository's configCache and a Gson
 * TypeToken, and forwards the result to its downstream collector. A missing key or a failed parse
 * both send null downstream, and failures are logged as warnings instead of thrown, so the
 * upstream flow keeps running.
 */
package app.camera.settings

import android.util.Log

import com.renvivo.camera.manual.compose.features.main.models.CameraConfig

class CameraConfigMapper(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<CameraConfig?>,
    private val key: String,
    private val json: CameraSettingsRepository
) : kotlinx.coroutines.flow.FlowCollector<androidx.datastore.preferences.core.Preferences> {
    override suspend fun emit(value: androidx.datastore.preferences.core.Preferences) {
        val jsonStr = value[androidx.datastore.preferences.core.stringPreferencesKey(key)]
        val cameraConfig = jsonStr?.let {
            runCatching {
                // The TypeToken subclass keeps the CameraConfig type available to Gson at runtime.
                json.configCache.fromJson<CameraConfig>(it, CameraConfigToken().type)
            }.onFailure { Log.w("CameraConfigMapper", "Failed to parse stored camera config", it) }.getOrNull()
        }
        downstream.emit(cameraConfig)
    }
}

class CameraConfigListMapper(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<List<CameraConfig>?>,
    private val key: String,
    private val json: CameraSettingsRepository
) : kotlinx.coroutines.flow.FlowCollector<androidx.datastore.preferences.core.Preferences> {
    override suspend fun emit(value: androidx.datastore.preferences.core.Preferences) {
        val jsonStr = value[androidx.datastore.preferences.core.stringPreferencesKey(key)]
        val cameraConfigs = jsonStr?.let {
            runCatching {
                // The list token makes Gson build CameraConfig elements instead of untyped maps.
                json.configCache.fromJson<List<CameraConfig>>(it, CameraConfigListToken().type)
            }.onFailure { Log.w("CameraConfigMapper", "Failed to parse stored camera configs", it) }.getOrNull()
        }
        downstream.emit(cameraConfigs)
    }
}

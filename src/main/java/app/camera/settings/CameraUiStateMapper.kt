/*
 * Turns DataStore Preferences into the cached UI state and the cached list of controls, each read
 * from a fixed repository key, not a configurable one. Each collector decodes the JSON with the
 * repository's configCache and the matching TypeToken, then forwards the result downstream. An
 * absent key or a failed parse sends null, and failures are logged instead of thrown, so
 * collection continues.
 */
package app.camera.settings

import android.util.Log

import com.renvivo.camera.manual.compose.features.main.models.CameraControlUi
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState

/* Mapear Preferences -> CameraUiState */
class CameraUiStateMapper(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<CameraUiState?>,
    private val json: CameraSettingsRepository
) : kotlinx.coroutines.flow.FlowCollector<androidx.datastore.preferences.core.Preferences> {
    override suspend fun emit(value: androidx.datastore.preferences.core.Preferences) {
        val jsonStr = value[CameraSettingsRepository.CACHE_JSON_KEY]
        val cameraUiState = jsonStr?.let {
            runCatching {
                json.configCache.fromJson<CameraUiState>(it, CameraUiStateToken().type)
            }.onFailure { Log.w("CameraUiStateMapper", "Failed to parse stored camera state", it) }.getOrNull()
        }
        downstream.emit(cameraUiState)
    }
}

/* Mapear Preferences -> List<CameraControlUi> */
class CameraControlUiListMapper(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<List<CameraControlUi>?>,
    private val json: CameraSettingsRepository
) : kotlinx.coroutines.flow.FlowCollector<androidx.datastore.preferences.core.Preferences> {
    override suspend fun emit(value: androidx.datastore.preferences.core.Preferences) {
        val jsonStr = value[CameraSettingsRepository.CONTROLS_JSON_KEY]
        val controls = jsonStr?.let {
            runCatching {
                // Both mappers log under the same tag, so warnings from this controls path appear
                // as CameraUiStateMapper.
                json.configCache.fromJson<List<CameraControlUi>>(it, CameraControlUiListToken().type)
            }.onFailure { Log.w("CameraUiStateMapper", "Failed to parse stored camera controls", it) }.getOrNull()
        }
        downstream.emit(controls)
    }
}

package app.camera.settings

import com.renvivo.camera.manual.compose.features.main.models.CameraControlUi
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState

/* Mapear Preferences -> CameraUiState */
class CameraUiStateMapper(
    private val downstream: ld.j_2<CameraUiState?>,
    private val json: CameraSettingsRepository
) : ld.j_2<i1.a_2> {
    /**
     * Emits null both when the key is absent and when its JSON fails to parse, so downstream
     * cannot tell those apart.
     */
    override suspend fun emit(prefs: i1.a_2) {
        val jsonStr = prefs.c(CameraSettingsRepository.CACHE_JSON_KEY)
        val cameraUiState = jsonStr?.let {
            runCatching {
                json.configCache.b(it, b8.a_2<CameraUiState>(CameraUiStateToken().b))
            }.onFailure { it.message }.getOrNull()
        }
        downstream.emit(cameraUiState)
    }
}

/* Mapear Preferences -> List<CameraControlUi> */
class CameraControlUiListMapper(
    private val downstream: ld.j_2<List<CameraControlUi>?>,
    private val json: CameraSettingsRepository
) : ld.j_2<i1.a_2> {
    /**
     * Same contract as CameraUiStateMapper. A missing or unparsable controls list reaches
     * downstream as null.
     */
    override suspend fun emit(prefs: i1.a_2) {
        val jsonStr = prefs.c(CameraSettingsRepository.CONTROLS_JSON_KEY)
        val controls = jsonStr?.let {
            runCatching {
                json.configCache.b(it, b8.a_2<List<CameraControlUi>>(CameraControlUiListToken().b))
            }.onFailure { it.message }.getOrNull()
        }
        downstream.emit(controls)
    }
}

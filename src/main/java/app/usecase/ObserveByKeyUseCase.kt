package app.usecase

import androidx.datastore.preferences.core.edit
import app.camera.settings.CameraConfigListMapper
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.CameraControlUi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import repository.PreferencesRepository

// variant does not change behaviour
class ObserveByKeyUseCase(private val repo: PreferencesRepository, variant: Int) {

    fun observeByKey(key: String): Flow<List<CameraConfig>?> {
        val dataStore = repo.settings
        val preferences = dataStore.dataStore.data

        // A config list, where CameraQueryUseCase.observeQuery reads a single config.
        return flow { preferences.collect(CameraConfigListMapper(this, key, dataStore)) }.distinctUntilChanged()
    }

    /** The premium flag, as the camera state load reads it. */
    fun observe(): Flow<Boolean> = repo.settings.premiumFlow()

    /** Keeps the controls the camera reported, for when it reports none. */
    suspend fun saveControls(controls: List<CameraControlUi>) {
        val json = repo.settings.configCache.toJson(controls)
        repo.settings.dataStore.edit { it[app.camera.settings.CameraSettingsRepository.CONTROLS_JSON_KEY] = json }
    }
}

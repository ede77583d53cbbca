/*
 * Persists camera state, configs and the flash setting in the settings DataStore, and observes the
 * stored controls. Each save serializes through configCache to JSON, then writes it in one edit
 * call, which replaces any earlier value under that key.
 */
package app.usecase

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import app.camera.settings.CameraControlUiListMapper
import app.camera.settings.CameraSettingsRepository
import com.renvivo.camera.manual.compose.features.main.models.CameraControlUi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.PreferencesRepository
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState

// variant does not change behaviour
class CameraSettingsUseCase(private val repo: PreferencesRepository, variant: Int) {

    suspend fun saveState(state: CameraUiState) {
   val dataStore = repo.settings.dataStore
        val json = repo.settings.configCache.toJson(state)
        dataStore.edit { it[CameraSettingsRepository.CACHE_JSON_KEY] = json }
    }

    suspend fun saveConfig(query: String, config: CameraConfig) {
   val dataStore = repo.settings.dataStore
        val json = repo.settings.configCache.toJson(config)
        // This uses the same key form as CameraQueryUseCase.search, so a config and a config list
        // saved under one query string overwrite each other.
        dataStore.edit { it[stringPreferencesKey(query)] = json }
    }

    suspend fun setFlash(enabled: Boolean) {
   val store = repo.settings.dataStore
        // Stored as an int, so any reader must use an int key named flash_state.
        val value = if (enabled) 3 else 2
        store.edit { it[intPreferencesKey("flash_state")] = value }
    }

    /** The controls kept by the last camera that reported any, or null. */
    fun observeControls(): Flow<List<CameraControlUi>?> =
        flow { repo.settings.dataStore.data.collect(CameraControlUiListMapper(this, repo.settings)) }
}

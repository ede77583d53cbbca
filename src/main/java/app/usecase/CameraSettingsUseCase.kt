package app.usecase

import androidx.datastore.preferences.core.edit
import app.billing.CameraRepositoryHolder
import app.camera.settings.ApplyCameraConfig
import app.edits.UpdateBlock
import app.preferences.PreferenceBlock
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState

// variant does not change behaviour
class CameraSettingsUseCase(private val repo: CameraRepositoryHolder, variant: Int) {

    suspend fun saveState(state: CameraUiState) {
   val dataStore = repo.settings.dataStore
        // The whole UI state is written in one DataStore edit, so its fields change together.
        dataStore.edit(UpdateBlock(repo.settings, state, null, 1))
    }

    suspend fun saveConfig(query: String, config: CameraConfig) {
   val dataStore = repo.settings.dataStore
        // The query and the config are applied in a single edit.
        dataStore.edit(ApplyCameraConfig(query, repo.settings, config, null))
    }

    suspend fun setFlash(enabled: Boolean) {
   val store = repo.settings.dataStore
        // Enabled is stored as 3 and disabled as 2, and readers must use the same mapping.
        val value = if (enabled) 3 else 2
        store.edit(PreferenceBlock(2, value, null))
    }
}

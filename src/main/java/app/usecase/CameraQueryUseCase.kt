/*
 * Reads and writes camera state and config entries in the settings DataStore. Each read flow hands
 * its own collector to a mapper that turns every preferences snapshot into a value, and
 * distinctUntilChanged drops repeats caused by edits to unrelated keys.
 */
package app.usecase

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.camera.settings.CameraConfigMapper
import app.camera.settings.CameraUiStateMapper
import repository.PreferencesRepository
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

// variant does not change behaviour
class CameraQueryUseCase(private val repo: PreferencesRepository, variant: Int) {

    fun loadAll(): Flow<CameraUiState?> {
        val collector = repo.settings
        val configs = collector.dataStore.data
        // The mapper emits through this flow's collector, so each DataStore snapshot yields at
        // most one mapped state.
        return flow { configs.collect(CameraUiStateMapper(this, collector)) }.distinctUntilChanged()
    }

    suspend fun search(query: String, list: List<CameraConfig>) {
   val dataSource = repo.settings
        // The list is stored as one JSON string with the query itself as the key, so a repeated
        // query replaces the earlier list.
        val encoded = dataSource.configCache.toJson(list)
        dataSource.dataStore.edit { it[stringPreferencesKey(query)] = encoded }
    }

    fun observeQuery(query: String): Flow<CameraConfig?> {
        val dataStore = repo.settings
        val preferences = dataStore.dataStore.data
        // The trailing 0 picks CameraConfig results; ObserveByKeyUseCase reads a config list the
        // same way.
        return flow { preferences.collect(CameraConfigMapper(this, query, dataStore)) }.distinctUntilChanged()
    }
}

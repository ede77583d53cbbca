package app.usecase

import androidx.datastore.preferences.core.edit
import app.billing.CameraRepositoryHolder
import app.camera.settings.CombinedFlow
import app.camera.settings.SwitchCollector
import app.edits.UpdateBlock
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import kotlinx.coroutines.flow.Flow
import ld.h

// variant does not change behaviour
class CameraQueryUseCase(private val repo: CameraRepositoryHolder, variant: Int) {

    suspend fun loadAll(): Flow<List<CameraConfig>> {
        val collector = repo.settings
        val configs = collector.dataStore.data
        val switchCollector = SwitchCollector(configs, collector, 0)
        return switchCollector.h()
    }

    suspend fun search(query: String, list: ArrayList<String>) {
   val dataSource = repo.settings
        // The list is encoded through configCache before saving, and the edit still runs when the
        // list is empty.
        val encoded = dataSource.configCache.buildQuery(list)
        dataSource.dataStore.edit(UpdateBlock(query, encoded, null, 2))
    }

    fun observeQuery(query: String): Flow<CameraConfig?> {
        val dataStore = repo.settings
        val preferences = dataStore.dataStore.data
        // The trailing 0 picks CameraConfig results; ObserveByKeyUseCase passes 1 to the same
        // constructor and gets CameraUiState.
        val combinedFlow = CombinedFlow(preferences, query, dataStore, 0)
        return combinedFlow.h()
    }
}

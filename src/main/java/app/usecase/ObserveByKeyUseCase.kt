package app.usecase

import app.billing.CameraRepositoryHolder
import app.camera.settings.CombinedFlow
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState
import kotlinx.coroutines.flow.Flow
import ld.h

// variant does not change behaviour
class ObserveByKeyUseCase(private val repo: CameraRepositoryHolder, variant: Int) {

    fun observeByKey(key: String): Flow<CameraUiState?> {
        val dataStore = repo.settings
        val preferences = dataStore.dataStore.data

        // The trailing 1 picks CameraUiState results; CameraQueryUseCase.observeQuery passes 0 to
        // the same constructor and gets CameraConfig.
        val combinedFlow = CombinedFlow(preferences, key, dataStore, 1)
        return combinedFlow.h()
    }
}

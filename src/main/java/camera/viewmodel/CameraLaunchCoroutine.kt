package camera.viewmodel

import android.content.Context
import app.camera.settings.CameraPrefs
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

suspend fun loadCameraQueries(viewModel: CameraViewModel) {
    // collectLatest cancels an unfinished state update when a newer config list arrives.
    viewModel.cameraSource.loadAll().collectLatest { configs ->
        // The camera's saved state; until the camera saved one, the state stays as it is.
        viewModel.cameraUiState.update { currentState -> configs ?: currentState }
    }
}

/** Saves a changed setting where the camera reads it, and shows it changed. */
suspend fun applyConfig(viewModel: CameraViewModel, config: CameraConfig, context: Context) {
    CameraPrefs.saveConfig(context, config, false)
    viewModel.cameraUiState.update { it.copy(settingAllConfigs = viewModel.replaceConfig(it.settingAllConfigs, config)) }
}

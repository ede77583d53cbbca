package app.camera.bridge

import camera.ui.CameraPreview
import com.renvivo.camera.manual.MainActivity
import com.renvivo.camera.manual.compose.features.main.camera.CameraViewModel
import com.renvivo.camera.manual.compose.features.main.models.CameraSettingsCache
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState
import com.renvivo.camera.manual.compose.features.main.models.updateSelectedConfig

class CameraStateUpdater(
    val activity: MainActivity,
    val configId: String,
    val kind: Int
) : (Any?, Any?) -> Any? {

    /**
     * p1 is the CameraPreview (kind 0 reads its mode) and p2 the AppState. configId names the config to select.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        when (kind) {
            0 -> {
                val preview = p1 as CameraPreview
                val viewModel: CameraViewModel = activity.cameraViewModel
                val stateFlow = viewModel.cameraDelegate.state
                // Retry until the selected config is stored for the current capture mode
                while (true) {
                    val current = stateFlow.value
                    val uiState = current as CameraUiState
                    val updated =
                        if (preview.videoMode) {
                            uiState.copy(
                                videoSettings = uiState.videoSettings.updateSelectedConfig(configId)
                            )
                        } else {
                            uiState.copy(
                                photoSettings = uiState.photoSettings.updateSelectedConfig(configId)
                            )
                        }
                    if (stateFlow.compareAndSet(current, updated)) break
                }
            }

            else -> {
                val viewModel: CameraViewModel = activity.cameraViewModel

                val stateFlow = viewModel.cameraDelegate.state

                // Rebuilt from the state read on each retry, so a concurrent change is kept. Items
                // whose key equals configId become selected: none if no key matches, every one if
                // keys repeat.
                val currentList = { state: CameraUiState ->
                    state
                        .bottomLeftConfigs
                        .map { item ->
                            item.copy(
                                selected = item.key == configId
                            )
                        }
                }

                // Retry until the new list is stored. A top config of that key (a long press) is
                // marked expanded: its details show.
                val expand = { cache: CameraSettingsCache -> cache.copy(topConfigs = cache.topConfigs.map { it.copy(expanded = it.key == configId) }) }
                while (true) {
                    val current = stateFlow.value as CameraUiState
                    val updated = current.copy(bottomLeftConfigs = currentList(current), photoSettings = expand(current.photoSettings), videoSettings = expand(current.videoSettings))
                    if (stateFlow.compareAndSet(current, updated)) break
                }
            }
        }
        return Unit
    }
}

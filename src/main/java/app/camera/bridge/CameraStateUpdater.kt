package app.camera.bridge

import camera.ui.CameraPreview
import com.renvivo.camera.manual.MainActivity
import com.renvivo.camera.manual.compose.features.main.camera.CameraViewModel
import com.renvivo.camera.manual.compose.features.main.models.CameraSettingsCache
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState
import com.renvivo.camera.manual.compose.features.main.models.updateSelectedConfig

class CameraStateUpdater(
    val activity: MainActivity,
    val s: String,
    val kind: Int
) : (Any?, Any?) -> Any? {

    /**
     * Both kinds need p1 to be a CameraPreview and p2 an AppState. s is the config id to select.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        when (kind) {
            0 -> {
                val preview = p1 as CameraPreview
                val setting_height = p2 as AppState
                val viewModel: CameraViewModel = activity.cameraViewModel
                val currentSettingId = s
                val stateFlow = viewModel.cameraDelegate.b
                // Retry until the selected config is stored for the current capture mode
                while (true) {
                    val current = stateFlow.value
                    val uiState = current as CameraUiState
                    val updated =
                        if (preview.videoMode) {
                            uiState.copy(
                                videoSettings = uiState.videoSettings.updateSelectedConfig(currentSettingId)
                            )
                        } else {
                            uiState.copy(
                                photoSettings = uiState.photoSettings.updateSelectedConfig(currentSettingId)
                            )
                        }
                    if (stateFlow.compareAndSet(current, updated)) break
                }
            }

            else -> {
                val preview = p1 as CameraPreview
                val setting_height = p2 as AppState
                val viewModel: CameraViewModel = activity.cameraViewModel

                val configId = s
                val stateFlow = viewModel.cameraDelegate.b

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

package androidx.compose.runtime

import app.camera.bridge.AppState
import app.camera.settings.CameraPrefs
import camera.ui.CameraPreview
import com.renvivo.camera.manual.MainActivity
import com.renvivo.camera.manual.compose.features.main.models.CameraOptionUi
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption
import kotlinx.coroutines.flow.update

/**
 * Camera actions of the camera screen's option rows (run with the preview and the app state).
 * Kind 3: an option of the selected control (white balance, scene, colour effect) is picked; kind 4:
 * an option of the selected video mode is picked. Either is kept in its preference, shown selected,
 * and the camera reopens with it.
 */
class OptionPickAction(val kind: Int, val activity: MainActivity, val value: Any) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val preview = p1 as CameraPreview
        val state = p2 as AppState
        val viewModel = activity.cameraViewModel
        if (kind == 3) {
            val option = value as CameraOptionUi
            val control = viewModel.cameraState.value.selectedControl ?: return Unit
            val key = when (control.id) { "WB" -> "preference_white_balance"; "SCENE" -> "preference_scene_mode"; else -> "preference_color_effect" }
            state.preferences.edit().putString(key, option.id).apply()
            viewModel.cameraState.update { ui ->
                ui.copy(controls = ui.controls.map { c ->
                    if (c.id != control.id) c
                    else c.copy(options = c.options.map { it.copy(selected = it.id == option.id) }, isModeAuto = option.id == "auto")
                })
            }
        } else {
            val option = value as ConfigOption
            val mode = viewModel.cameraState.value.getVideoMode ?: return Unit
            val config = mode.copy(options = ArrayList(mode.options.map { it.copy(selected = it.value == option.value) }), activeOption = option)
            CameraPrefs.saveConfig(activity, config, false)
            viewModel.cameraState.update { ui -> ui.copy(videoModes = ui.videoModes.map { if (it.key == config.key) config else it }) }
        }
        activity.restartCamera("", false, false)
        return Unit
    }
}

package app.camera.bridge

import androidx.compose.runtime.MutableState

/** Shows or hides one of the camera screen's dialogs (kind 0 the mode dialog, 1 the settings dialog). */
class MutableStateCallback(val state: MutableState<Boolean>, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        state.value = show
    }
}

/*
 * Applies an exposure-compensation value picked in the UI to the camera preview and mirrors it
 * into the shared camera UI state. It first resets a manual ISO to auto, then sets compensation on
 * the preview. It then rewrites the control list so the EV control carries the new value and text,
 * while SHUTTER and ISO are marked auto.
 */
package app.camera.bridge

import camera.ui.CameraPreview
import camera.ui.setExposureCompensation
import kotlinx.coroutines.flow.MutableStateFlow
import com.renvivo.camera.manual.MainActivity
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState

class ControlValueUpdater(
    val activity: MainActivity,
    val uiText: String,
    val value: Float,
) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val preview = p1 as CameraPreview
        // Only a type check: a wrong argument fails here with ClassCastException before anything
        // touches the camera.
        p2 as AppState

        val viewModel = activity.cameraViewModel
        val host = activity.getCameraHost()
        val controller = viewModel.stateController

        // Compensation is applied with ISO in auto. A manual ISO is therefore reset first, the
        // same way as the auto paths in ManualControlAction.
        if (host.isoMode != "auto") {
            preview.cameraController?.setManualExposure(0, false)

            host.resetIsoPreferences()
            CameraSettingsHelper.refreshPreview(host)
        }

        // toInt truncates toward zero, so 1.7 sets compensation 1 while the EV control still
        // stores 1.7 as its realValue.
        preview.setExposureCompensation(value.toInt())

        val state = controller.state

        // Retry until the new state is applied atomically.
        while (true) {
            val current = state.value

            val updated =
                current.controls.map { control ->
                    when (control.id) {
                        "EV" ->
                            control.copy(
                                realValue = value,
                                valueDisplay = uiText,
                            )

                        "SHUTTER", "ISO" ->
                            if (control.isModeAuto) {
                                control
                            } else {
                                control.copy(isModeAuto = true)
                            }

                        else -> control
                    }
                }

            val newState =
                current.copy(
                    controls = updated,
                )

            // If another writer changed the state after it was read, the swap fails and the list
            // is rebuilt from the newer value.
            if (state.compareAndSet(current, newState)) break
        }
        return Unit
    }
}

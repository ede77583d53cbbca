package app.camera.bridge

import camera.ui.CameraPreview
import com.renvivo.camera.manual.MainActivity
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState

/**
 * Applies exposure compensation. uiText becomes the EV label, and value is both stored on the
 * control and sent to the preview.
 */
class ControlValueUpdater(
    val activity: MainActivity,
    val uiText: String,
    val value: Float,
) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        val preview = p1 as CameraPreview
        val cameraStore = p2 as AppSettings

        val viewModel = com.google.protobuf.e1_2.f(preview, "preview", cameraStore, "<unused var>", activity)
        val host = activity.getCameraHost()
        val controller = viewModel.controller

        // Compensation is applied with ISO in auto. A manual ISO is therefore cancelled and reset
        // first, the same way as the auto paths in ManualControlAction.
        if (host.getIsoMode() != "auto") {
            (controller.D as id.b0_2?)?.cancel(null)
            preview.cameraController?.setManualExposure(0, false)

            host.resetIsoPreferences()
            CameraHost.refreshPreview(host)
        }

        // toInt truncates toward zero. 1.7 is sent as 1 and -1.7 as -1, while the EV control still
        // stores 1.7.
        preview.setExposureCompensation(value.toInt())

        val state = (controller.B as ld.a1_2<CameraUiState>)

        // Retry until the new state is applied atomically.
        while (true) {
            val current = state.value

            // Shutter and ISO are marked auto to match the reset above. Controls already in auto
            // are returned unchanged.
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

            if (state.i(current, newState)) break
        }
        return Unit
    }
}

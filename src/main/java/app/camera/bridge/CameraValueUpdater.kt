/*
 * Pushes a slider value from the manual camera controls into both the camera and the on-screen
 * control list, and the constructor's action code picks the control family. Code 0 handles ISO,
 * shutter and zoom according to the selected control id, code 1 turns the value into a manual
 * focus distance, and any other code sets white balance in kelvin. Each path hands the camera call
 * to the view model's stateController.send and then rewrites the CameraUiState held in its
 * MutableStateFlow. Each rewrite loops on compareAndSet, so a change made by another writer in
 * between is reread and built on instead of overwritten.
 */
package app.camera.bridge

import camera.ui.CameraPreview
import camera.ui.focusState
import camera.ui.formatFocus
import camera.ui.getFocusMode
import camera.ui.maxFocusDistance
import camera.ui.setExposureTime
import camera.ui.setIso
import camera.ui.updateFocus
import camera.ui.zoomDisabled
import camera.ui.zoomSteps
import com.renvivo.camera.manual.MainActivity
import com.renvivo.camera.manual.compose.features.main.camera.FocusModeAction
import com.renvivo.camera.manual.compose.features.main.composables.formatShutterSpeed
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.math.roundToInt

/**
 * Holds one value fixed at construction, so each new slider value needs a new instance; both
 * invoke arguments must be a CameraPreview and an AppState or the casts throw.
 */
class CameraValueUpdater(
    @JvmField val activity: MainActivity,
    @JvmField val value: Float,
    @JvmField val action: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(p0: Any?, p1: Any?): Any? {
        // Every action value other than 0 and 1 goes to the white balance path.
        return when (action) {
            0 -> handleAction0(p0, p1)
            1 -> handleAction1(p0, p1)
            else -> handleAction2(p0, p1)
        }
    }

    // Case 0: CameraPreview, AppState -> Unit
    private fun handleAction0(p0: Any?, p1: Any?): Unit {
        val preview = p0 as CameraPreview
        val appState = p1 as AppState
        val viewModel = activity.cameraViewModel
        val settingsHelper = activity.settingsHelper()
        val controlQueue = viewModel.stateController
        // The cast to MutableStateFlow lets this class write the state directly; the generic cast
        // is unchecked.
        val stateFlow = controlQueue.state as MutableStateFlow<Any?>
        // The selection is read once here to choose the camera call, while the update loop below
        // reads it again, so the two can differ if it changes in between.
        val selectedId = (stateFlow.value as CameraUiState).selectedControlId

        // Nothing selected: neither the camera nor the panel is updated
        if (selectedId == null) return Unit

        // Dispatch camera action based on which slider is active
        when (selectedId.hashCode()) {
            // The integer is matched against the id's hashCode and the string comparison then
            // confirms it, so another id with the same hash does nothing here; ids other than
            // these three still reach the display update below.
            72805 -> if (selectedId == "ISO") {
                // ISO slider moved while in auto mode
                if (settingsHelper.isoMode == "auto") {
                    // In auto mode the manual ISO preferences are saved and the preview refreshed
                    // before the manual value is handed to send.
                    settingsHelper.saveManualIsoPreferences()
                    CameraSettingsHelper.refreshPreview(settingsHelper)
                }
                // Rounded the same way as the display below, so 99.9 is sent and shown as 100.
                controlQueue.send { preview.setIso(value.roundToInt()) }
            }

            -1504222259 -> if (selectedId == "SHUTTER") {
                // Shutter slider moved while in auto mode
                if (settingsHelper.isoMode == "auto") {
                    // The shutter path also checks isoMode and saves the same ISO preferences.
                    settingsHelper.saveManualIsoPreferences()
                    CameraSettingsHelper.refreshPreview(settingsHelper)
                }
                // toLong truncates the fraction, so 33.9 is sent as 33, while the display text
                // below comes from formatShutterSpeed of the untruncated value.
                controlQueue.send { preview.setExposureTime(value.toLong()) }
            }

            2759635 -> if (selectedId == "ZOOM") {
                // Zoom slider moved; the value is an index into preview.zoomSteps
                val index = value.toInt()
                // When zoom is disabled nothing is sent, but the display update below still stores
                // the value, with an empty text.
                if (!preview.zoomDisabled) {
                    // Steps are divided by 100, so a step of 250 is sent as 2.5; value.toInt()
                    // truncates, so a value of 2.9 selects index 2.
                    controlQueue.send { preview.cameraController?.setZoom(preview.zoomSteps[index] / 100f) }
                }
            }
        }

        // Update the displayed control values, leaving the selection unchanged
        while (true) {
            // The state is read again on every pass, so a retry starts from whatever state won the
            // race.
            val oldValue = stateFlow.value
            val oldUiState = oldValue as CameraUiState
            val currentSelectedId = oldUiState.selectedControlId

            if (currentSelectedId == null) return Unit // No control selected: leave the state as it is

            // Only ISO and shutter are coupled; with zoom or another control selected, every
            // unselected control is left as it is.
            val isTargetAutoCoupled = currentSelectedId == "ISO" || currentSelectedId == "SHUTTER"

            val newControls = oldUiState.controls.map { control ->
                if (control.id == currentSelectedId) {
                    // Update the selected control's value and display text
                    when (currentSelectedId) {
                        "ISO" -> {
                            val strVal = value.roundToInt().toString()
                            // A copy is made only when something differs, so an unchanged control
                            // is returned as the same object; moving the slider also turns auto
                            // off for this control.
                            if (control.realValue != value || control.valueDisplay != strVal || control.isModeAuto) {
                                control.copy(
                                    realValue = value,
                                    valueDisplay = strVal,
                                    isModeAuto = false
                                )
                            } else control
                        }
                        "SHUTTER" -> {
                            val strVal = formatShutterSpeed(value)
                            if (control.realValue != value || control.valueDisplay != strVal || control.isModeAuto) {
                                control.copy(
                                    realValue = value,
                                    valueDisplay = strVal,
                                    isModeAuto = false
                                )
                            } else control
                        }
                        "ZOOM" -> {
                            val index = value.toInt()
                            val strVal = if (!preview.zoomDisabled) {
                                val steps = preview.zoomSteps
                                // A null steps list shows 1.00X and a step of 250 shows 2.50X;
                                // format uses the default locale, so the decimal separator can be
                                // a comma.
                                val zoomLevel = if (steps != null) steps[index] / 100f else 1.0f
                                "%.2fX".format(zoomLevel)
                            } else ""
                            // Zoom leaves isModeAuto as it is.
                            if (control.realValue != value || control.valueDisplay != strVal) {
                                control.copy(
                                    realValue = value,
                                    valueDisplay = strVal
                                )
                            } else control
                        }
                        else -> {
                            // Other controls show the rounded value, so 4.6 shows as 5.
                            val strVal = value.roundToInt().toString()
                            if (control.realValue != value || control.valueDisplay != strVal) {
                                control.copy(
                                    realValue = value,
                                    valueDisplay = strVal
                                )
                            } else control
                        }
                    }
                } else {
                    // Moving ISO or shutter also takes the other one out of auto mode
                    val isOtherAutoCoupled = isTargetAutoCoupled && (control.id == "ISO" || control.id == "SHUTTER")
                    if (isOtherAutoCoupled && control.isModeAuto) {
                        control.copy(isModeAuto = false)
                    } else {
                        control
                    }
                }
            }
            // Only controls is replaced, so selectedControlId and every other field of the state
            // carry over.
            val newUiState = oldUiState.copy(controls = newControls)
            // compareAndSet succeeds only if the flow still holds oldValue; otherwise the loop
            // rebuilds from the newer state.
            if (stateFlow.compareAndSet(oldValue, newUiState)) {
                break
            }
        }
    }

    // Case 1: CameraPreview, AppState -> Unit
    private fun handleAction1(p0: Any?, p1: Any?): Unit {
        val preview = p0 as CameraPreview
        val appState = p1 as AppState
        val viewModel = activity.cameraViewModel
        val controlQueue = viewModel.stateController
        // Maps a slider position from 0 to 100 onto a distance along an exponential curve:
        // (100^(v/100) − 1) / 99 is 0 at v = 0 and 1 at v = 100, but at v = 50 it is (10 − 1) / 99
        // ≈ 0.091, so half the slider reaches only about 9% of maxFocusDistance and gives finer
        // steps near zero.
        val distance = (preview.maxFocusDistance * ((Math.pow(100.0, value / 100.0) - 1.0) / 99.0)).toFloat()
        val formattedFocus = preview.formatFocus(distance)

        // Switch to manual focus unless it is already active
        if (preview.getFocusMode() != "focus_mode_manual2" && preview.focusState != 2) {
            // The switch is skipped if the mode is already focus_mode_manual2 or if focusState
            // equals 2.
            preview.updateFocus("focus_mode_manual2", false, true, true)
        }
        
        // FocusModeAction gets both the computed distance and the raw slider value, and here an
        // object is passed to send rather than a lambda.
        controlQueue.send(FocusModeAction(preview, distance, appState, value))

        // Update the selected control's display, leaving the selection unchanged
        val stateFlow = controlQueue.state as MutableStateFlow<Any?>
        while (true) {
            val oldValue = stateFlow.value
            val oldUiState = oldValue as CameraUiState
            // With no selection the method returns without changing the state, but the focus
            // change passed to send above still goes ahead.
            val selectedId = oldUiState.selectedControlId ?: return Unit

            val newControls = oldUiState.controls.map { control ->
                if (control.id == selectedId) {
                    // Focus stores the slider position in progress rather than realValue, and the
                    // formatted distance as the text.
                    if (control.progress != value || control.valueDisplay != formattedFocus || control.isModeAuto) {
                        control.copy(
                            progress = value,
                            valueDisplay = formattedFocus,
                            isModeAuto = false
                        )
                    } else {
                        control
                    }
                } else {
                    control
                }
            }
            val newUiState = oldUiState.copy(controls = newControls)

            if (stateFlow.compareAndSet(oldValue, newUiState)) {
                break
            }
        }
    }

    // Default case: CameraPreview, AppState -> Unit
    private fun handleAction2(p0: Any?, p1: Any?): Unit {
        val preview = p0 as CameraPreview
        val appState = p1 as AppState
        val viewModel = activity.cameraViewModel
        val controlQueue = viewModel.stateController
        // toInt truncates, so 5599.7 is both sent and shown as 5599K.
        val kelvin = value.toInt()
        controlQueue.send { preview.cameraController?.setWhiteBalanceTemperature(kelvin) }
        val formattedTemp = "${kelvin}K"

        // Update the selected control's display, leaving the selection unchanged
        val stateFlow = controlQueue.state as MutableStateFlow<Any?>
        while (true) {
            val oldValue = stateFlow.value
            val oldUiState = oldValue as CameraUiState
            val selectedId = oldUiState.selectedControlId ?: return Unit

            val newControls = oldUiState.controls.map { control ->
                if (control.id == selectedId) {
                    // White balance writes the raw value into both realValue and progress, while
                    // the text uses the truncated kelvin.
                    if (control.realValue != value || control.valueDisplay != formattedTemp || control.isModeAuto) {
                        control.copy(
                            realValue = value,
                            valueDisplay = formattedTemp,
                            isModeAuto = false,
                            progress = value
                        )
                    } else {
                        control
                    }
                } else {
                    control
                }
            }
            val newUiState = oldUiState.copy(controls = newControls)

            // As in the other paths, a failed compareAndSet means the flow has changed, so the
            // controls are rebuilt from the newer state.
            if (stateFlow.compareAndSet(oldValue, newUiState)) {
                break
            }
        }
    }
}

/*
 * Switches the selected camera control between auto and manual and keeps the shared UI state in
 * step with the camera. The kind field picks the branch: 0 changes the focus mode, 1 the exposure
 * time and any other value the ISO, while autoMode picks the direction. Each branch does nothing
 * when no control is selected, pushes the change to the preview or camera host, and then writes
 * the control list through a compare-and-set retry loop. Auto paths clear manual exposure and ISO
 * preferences and read back what the camera reports, while manual paths save ISO preferences when
 * leaving auto and apply a concrete value.
 */
package app.camera.bridge

import camera.ui.CameraPreview
import camera.ui.focusState
import camera.ui.formatExposureTime
import camera.ui.setExposureTime
import camera.ui.setIso
import camera.ui.supportsExposureTime
import camera.ui.updateFocus
import com.renvivo.camera.manual.MainActivity
import com.renvivo.camera.manual.compose.features.main.composables.formatShutterSpeed
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState

class ManualControlAction(
    val activity: MainActivity,
    val autoMode: Boolean,
    val kind: Int,
) : (Any?, Any?) -> Any {
    /**
     * Expects a CameraPreview and an AppState; the casts throw ClassCastException otherwise. The
     * result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val preview = p1 as CameraPreview
                val cameraStore = p2 as AppState

                val controller =
                    activity.cameraViewModel.stateController

                val state = controller.state

                // Retry until the new state is applied atomically.
                while (true) {
                    val current = state.value
                    // Read inside the loop, so if a concurrent writer clears the selection, the
                    // loop exits on its next pass without changing anything.
                    val selected = current.selectedControlId

                    if (selected != null) {
                        val updated =
                            current.controls.map { control ->
                                if (control.id == selected) {
                                    if (autoMode) {
                                        // Auto replaces the shown value with the fixed text
                                        // "Auto", while the manual path keeps the last displayed
                                        // value and only clears the flag.
                                        control.copy(
                                            valueDisplay = "Auto",
                                            isModeAuto = true,
                                        )
                                    } else {
                                        control.copy(isModeAuto = false)
                                    }
                                } else {
                                    control
                                }
                            }

                        val newState =
                            if (autoMode) {
                                // When focusState is 2 the preview focus is left alone and only
                                // the control entry changes. This call sits inside the retry loop,
                                // so a failed compareAndSet repeats it on the next pass.
                                if (preview.focusState != 2) {
                                    preview.updateFocus("focus_mode_auto", false, true, true)
                                }

                                // Positional copy: every auto path in this class sets the second
                                // property to an empty string, whereas the manual paths leave it
                                // as it was.
                                current.copy(updated, "")
                            } else {
                                if (preview.focusState != 2) {
                                    preview.updateFocus("focus_mode_manual2", false, true, true)
                                }

                                current.copy(
                                    controls = updated,
                                )
                            }

                        if (state.compareAndSet(current, newState)) break
                    } else {
                        break
                    }
                }
            }

            1 -> {
                val preview = p1 as CameraPreview
                val cameraStore = p2 as AppState
                val viewModel = activity.cameraViewModel
                val host = activity.getCameraHost()
                val controller = viewModel.stateController

                val state = controller.state
                // Unlike kind 0, the selection is read once before any camera call, so the loops
                // below do not recheck it.
                val selectedControlId = state.value.selectedControlId

                if (selectedControlId != null) {
                    if (autoMode) {
                        // Order matters: manual exposure is switched off and ISO preferences are
                        // reset before the preview refresh, and the camera readings below are
                        // taken only after that reset.
                        preview.cameraController?.setManualExposure(0, false)

                        host.resetIsoPreferences()
                        CameraSettingsHelper.refreshPreview(host)

                        val camera = preview.cameraController
                        // Each value is null when there is no controller or it does not report
                        // that reading; the control then keeps its previous realValue and text but
                        // is still marked auto.
                        val newShutter  = if (camera != null && camera.hasExposureTime()) camera.exposureTime() else null
                        val newIso =if (camera != null && camera.hasIso()) camera.iso() else null


                        while (true) {
                            val current = state.value

                            val updated =
                                current.controls.map { control ->
                                    when (control.id) {
                                        "SHUTTER" -> {
                                            control.copy(
                                                realValue = newShutter?.toFloat() ?: control.realValue,
                                                valueDisplay =
                                                    if (newShutter ==
                                                        null
                                                    ) {
                                                        control.valueDisplay
                                                    } else {
                                                        // formatExposureTime can return null, in which case
                                                        // the previous text stays.
                                                        preview.formatExposureTime(
                                                            newShutter,
                                                        ) ?: control.valueDisplay
                                                    },
                                                isModeAuto = true,
                                            )
                                        }

                                        "ISO" -> {
                                            control.copy(
                                                realValue = newIso?.toFloat() ?: control.realValue,
                                                valueDisplay = newIso?.toString() ?: control.valueDisplay,
                                                isModeAuto = true,
                                            )
                                        }

                                        else -> {
                                            control
                                        }
                                    }
                                }

                            val newState =
                                current.copy(updated, "")

                            if (state.compareAndSet(current, newState)) break
                        }
                    } else {
                        // Captured before saveManualIsoPreferences runs, so it reflects the mode
                        // on entry. It decides both whether preferences are saved and where the
                        // exposure time comes from.
                        val wasAuto = host.isoMode == "auto"

                        if (wasAuto) {
                            host.saveManualIsoPreferences()
                            CameraSettingsHelper.refreshPreview(host)
                        }

                        val newShutter: Long? =
                            if (preview.supportsExposureTime()) {
                                val camera = preview.cameraController
                                // Coming from auto with a reported exposure time, the camera's
                                // live value is kept; otherwise the stored preference is used,
                                // with 33333333 when none is saved.
                                val exposureTime = if (camera != null && wasAuto && camera.hasExposureTime()) {
                                    camera.exposureTime()
                                } else {
                                    cameraStore.preferences
                                        .getLong("preference_exposure_time", 33333333L)
                                }

                                // A zero or negative time is not sent to the preview. newShutter
                                // becomes null, and the SHUTTER control keeps its old value while
                                // still switching to manual.
                                if (exposureTime > 0L) {
                                    preview.setExposureTime(exposureTime)
                                    exposureTime
                                } else {
                                    null
                                }
                            } else {
                                // Without exposure-time support nothing is set on the preview, and
                                // only the manual flags change below.
                                null
                            }
                        while (true) {
                            val current = state.value

                            val updated =
                                current.controls.map { control ->
                                    when (control.id) {
                                        // Branches are tried in order, so the control whose id
                                        // equals selectedControlId takes this branch even when it
                                        // is not SHUTTER. If the selection is ISO, the ISO control
                                        // gets the shutter value and the ISO branch below is never
                                        // reached.
                                        selectedControlId, "SHUTTER" ->
                                            control.copy(
                                                realValue = newShutter?.toFloat() ?: control.realValue,
                                                valueDisplay =
                                                    newShutter?.let {
                                                        // Manual text comes from formatShutterSpeed on the
                                                        // Float value, while the auto path uses the
                                                        // preview's formatExposureTime on the Long.
                                                        formatShutterSpeed(it.toFloat())
                                                    } ?: control.valueDisplay,
                                                isModeAuto = false,
                                            )

                                        "ISO" ->
                                            control.copy(
                                                isModeAuto = false,
                                            )

                                        else -> control
                                    }
                                }

                            val newState =
                                current.copy(
                                    controls = updated,
                                )

                            if (state.compareAndSet(current, newState)) break
                        }
                    }
                }
            }

            else -> {
                val preview = p1 as CameraPreview
                val cameraStore = p2 as AppState
                val viewModel = activity.cameraViewModel
                val host = activity.getCameraHost()
                val controller = viewModel.stateController

                val state = controller.state
                val selectedControlId = state.value.selectedControlId

                if (selectedControlId != null) {
                    if (autoMode) {
                        preview.cameraController?.setManualExposure(0, false)

                        host.resetIsoPreferences()
                        CameraSettingsHelper.refreshPreview(host)

                        val camera = preview.cameraController

                        val newIso =
                            if (camera != null && camera.hasIso()) camera.iso() else null

                        // Same null rule as the ISO reading: with no controller or no reported
                        // exposure time, SHUTTER keeps its previous value and text.
                        val newShutter = camera?.takeIf { it.hasExposureTime() }?.exposureTime()

                        while (true) {
                            val current = state.value

                            val updated =
                                current.controls.map { control ->
                                    when (control.id) {
                                        // A camera that reports no ISO in auto shows "Auto", not
                                        // the manual value it left.
                                        "ISO" ->
                                            control.copy(
                                                realValue = newIso?.toFloat() ?: control.realValue,
                                                valueDisplay = newIso?.toString() ?: "Auto",
                                                isModeAuto = true,
                                            )

                                        "SHUTTER" ->
                                            control.copy(
                                                realValue = newShutter?.toFloat() ?: control.realValue,
                                                valueDisplay =
                                                    newShutter?.let { shutter ->
                                                        preview.formatExposureTime(shutter)
                                                    } ?: control.valueDisplay,
                                                isModeAuto = true,
                                            )

                                        else -> control
                                    }
                                }

                            val newState =
                                current.copy(updated, "")

                            if (state.compareAndSet(current, newState)) break
                        }
                    } else {
                        // Read before preferences are saved. With no controller or no reported ISO
                        // it falls back to "800", which later becomes 800 for setIso and 800.0 for
                        // realValue.
                        val currentIso =
                            preview.cameraController
                                ?.takeIf { it.hasIso() }
                                ?.iso()
                                ?.toString() ?: "800"

                        val wasAuto = host.isoMode == "auto"

                        if (wasAuto) {
                            host.saveManualIsoPreferences()
                            CameraSettingsHelper.refreshPreview(host)
                        }

                        // Set after any preference save and refresh; the same string fills
                        // realValue and the ISO text below, so the preview and the control agree.
                        preview.setIso(currentIso.toInt())

                        while (true) {
                            val current = state.value

                            // As in kind 1, branch order means the selected control takes the ISO
                            // value even when it is another control. If SHUTTER is selected, it
                            // gets the ISO value and the SHUTTER branch is skipped.
                            val updated =
                                current.controls.map { control ->
                                    when (control.id) {
                                        "ISO", selectedControlId ->
                                            control.copy(
                                                realValue = currentIso.toFloat(),
                                                valueDisplay = currentIso,
                                                isModeAuto = false,
                                            )

                                        "SHUTTER" ->
                                            control.copy(
                                                isModeAuto = false,
                                            )

                                        else -> control
                                    }
                                }

                            val newState =
                                current.copy(
                                    controls = updated,
                                )

                            if (state.compareAndSet(current, newState)) break
                        }
                    }
                }
            }

        }
        // Every kind, including a missing selection, ends here with Unit.
        return Unit
    }
}

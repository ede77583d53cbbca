/*
 * Reopens or restarts the camera of a CameraPreview, then refreshes the activity's layout state.
 * Along the way it re-decides whether the preview is taller than the screen and clears the 4K
 * request once a 4K-capable size is seen. It resets any focus animation on the overlay, then
 * optionally posts DelayedRestartStep follow-ups on the preview's handler. All of this state is
 * shared through the AppState held by the preview and its activity.
 */
package camera.ui

import android.graphics.Point

import app.camera.bridge.AppState

import cameracontroller.CameraSize

import kotlin.math.max
import kotlin.math.min

/**
 * rearmTakePicture and rearmFocus each post one delayed DelayedRestartStep, as steps 0 and 1.
 * onFinished runs synchronously at the end, before either delayed step fires.
 */
class CameraRestartTask(
    val owner: camera.ui.CameraPreview,
    val rearmTakePicture: Boolean,
    val rearmFocus:Boolean,
    val onFinished: Runnable?,
) : Runnable {
    override fun run() {
        val cameraPreview = owner
        val handler = cameraPreview.handler
        val appState = cameraPreview.state
        // In video mode the camera is reopened. A stored cameraId of -1 falls back to
        // defaultCameraId.
        if (cameraPreview.videoMode) {
            val cameraId = (appState as AppState).cameraId.let {
                if (it != -1) it else CameraPreview.defaultCameraId(cameraPreview)
            }
            cameraPreview.openCamera(cameraId, false, false)
        } else if (cameraPreview.pendingRestart && !cameraPreview.videoMode) {
            cameraPreview.cameraController!!.restart()
        }

        val overlay = (appState as AppState).overlay
        val activity = appState.activity!!

        // Re-check whether the preview is taller than the screen and update
        // the layout when that state changes.
        if (activity.cameraPreview!!.cameraController != null) {
            // setModeDone keeps the previous tall state. Resetting tallPreview means it is true
            // afterwards only if this run finds the preview taller, and it stays false in
            // multi-window mode.
            val setModeDone = activity.tallPreview
            activity.tallPreview = false
            if (!activity.isInMultiWindowMode && activity.sensorCheckEnabled && !activity.previewRatioFixed) {
                val screenSize = Point()
                activity.appState!!.getDisplaySize(screenSize, true)
                // This is the long side over the short side, so a 1080x2400 screen gives 2.222 in
                // either orientation.
                val screenRatio = max(screenSize.x, screenSize.y).toDouble() /
                    min(screenSize.x, screenSize.y)
                val cameraRatio = activity.cameraPreview!!.let {
                    it.previewWidth.toDouble() / it.previewHeight
                }
                // The small epsilon stops equal ratios from counting as taller. For example, a
                // 2400x1000 preview (2.4) against 2.222 is tall, while 1920x1080 (1.778) is not.
                if (cameraRatio > screenRatio + 1.0e-5f) {
                    activity.tallPreview = true
                    // The layout changes only on a transition between states, and only when
                    // ratioMode is nonzero.
                    if (!setModeDone && activity.ratioMode != 0) {
                        activity.updateRatioLayout(true)
                    }
                } else if (setModeDone && activity.ratioMode != 0) {
                    activity.updateRatioLayout(false)
                }
            }

            // The 4K request is dropped once the camera already offers 4K.
            if (activity.needs4k && activity.cameraPreview!!.ultraHdSupported) {
                activity.needs4k = false
            }
            // Any listed video size of at least 3840x2160 also clears the 4K request.
            if (activity.needs4k &&
                activity.cameraPreview!!.supportedSizes.videoSizes != null
            ) {
                for (size in activity.cameraPreview!!.supportedSizes.videoSizes as List<CameraSize>) {
                    if (size.width >= 3840 && size.height >= 2160) {
                        activity.needs4k = false
                    }
                }
            }

            activity.updateUi(false)
            activity.updateUi(true)
            (activity.appState!!).overlay.setActive(false)
            if (activity.pendingUi) {
                activity.pendingUi = false
            }
        }
        // Cancels an in-progress focus animation and zeroes its start time before the overlay is
        // redrawn.
        if (overlay.focusAnimating) {
            overlay.focusAnimating = false
            overlay.animationStart = 0L
        }
        overlay.refresh()
        if (rearmTakePicture) {
            // The delay is 1500 ms only for continuous-picture focus; a null or any other mode
            // gives 500 ms.
            val mode = owner.focusModeKey()
            handler.postDelayed(
                DelayedRestartStep(this, 0),
                if (mode == null || mode != "focus_mode_continuous_picture") 500L else 1500L,
            )
        }
        if (rearmFocus) {
            handler.postDelayed(DelayedRestartStep(this, 1), 500L)
        }
        onFinished?.run()
    }
}

/*
 * One gesture listener that serves two detectors, with mode choosing its role; in a non-matching
 * mode, each override defers to SimpleOnGestureListener. In mode 1 the target is a MainActivity
 * with a locked screen: any touch shows a locked message, and a fling past both a distance and a
 * velocity threshold unlocks it. In mode 0 the target is a CameraPreview: a double tap can take a
 * picture and a confirmed single tap goes to onPreviewTap.
 */
package camera.ui

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

import com.s2olstice.auraraw.camera.R
import com.renvivo.camera.manual.MainActivity

import app.camera.bridge.AppState

/**
 * Gesture listener for the [CameraPreview] (mode 0) and for the screen lock
 * of [MainActivity] (mode 1).
 */
class GestureHandler(
    /** CameraPreview for mode 0, MainActivity for mode 1. */
    val target: Any,
    val mode: Int,
) : GestureDetector.SimpleOnGestureListener() {
    /**
     * Returning true from onDown makes GestureDetector keep delivering the rest of the gesture,
     * which onFling needs.
     */
    override fun onDown(motionEvent0: MotionEvent): Boolean {
        if (mode != 1) return super.onDown(motionEvent0)
        val activity = target as MainActivity
        activity.cameraPreview?.showMessage(activity.messageToast, R.string.screen_is_locked)
        return true
    }

    /** A long, fast swipe unlocks the screen. */
    override fun onFling(
        motionEvent0: MotionEvent?,
        motionEvent1: MotionEvent,
        f: Float,
        f1: Float
    ): Boolean {
        if (mode != 1) return super.onFling(motionEvent0, motionEvent1, f, f1)
        val activity = target as MainActivity
        try {
            val viewConfiguration = ViewConfiguration.get(activity)
            // This is 160 dp in pixels, rounded; at density 2.75 it is 440.5, which becomes 440
            // px.
            val min_distance =
                (activity.resources.displayMetrics.density * 160 + 0.5f).toInt()
            val min_velocity =
                viewConfiguration.getScaledMinimumFlingVelocity()
            val dx = motionEvent0!!.x - motionEvent1.x
            val dy = motionEvent0.y - motionEvent1.y
            // Squared values are compared instead of taking roots. With dx 300 and dy 350, the sum
            // is 212500, which exceeds 440 squared (193600).
            if (dx * dx + dy * dy > (min_distance * min_distance) && f1 * f1 + f * f > (min_velocity * min_velocity)) {
                activity.cameraPreview?.showMessage(
                    activity.messageToast,
                    R.string.unlocked
                )
                (activity.lockOverlay as FrameLayout).setOnTouchListener(null)
                activity.screenLocked = false
                val overlay = activity.backCallback
                overlay?.isEnabled = false
            }
        } catch (e: Exception) {
            e.message
        }
        return false
    }

    override fun onDoubleTap(motionEvent: MotionEvent): Boolean {
        if (mode != 0) return super.onDoubleTap(motionEvent)
        val preview = target as CameraPreview
        val appState = preview.state as AppState
        // With touch enabled, a double tap captures directly.
        if (preview.isTouchEnabled()) {
            appState.activity!!.takePicture(false)
            return true
        }
        // With touch disabled and the setting "single", the double tap is consumed without
        // capturing; for the default "none", it is reported as unhandled.
        if (appState.preferences.getString(
                "preference_touch_capture",
                "none"
            ).equals("single")
        ) {
            return true
        }
        return false
    }

    override fun onSingleTapConfirmed(motionEvent: MotionEvent): Boolean {
        if (mode != 0) return super.onSingleTapConfirmed(motionEvent)
        val preview = target as CameraPreview
        if (preview.isTouchEnabled()) {
            // The second argument is false only when touchState is 2.
            preview.onPreviewTap(motionEvent, preview.touchState != 2)
            return true
        }
        return false
    }
}

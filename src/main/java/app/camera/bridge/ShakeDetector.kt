/*
 * Turns a stream of angle readings into a swing gesture. previousAngle, lastMovementTime and
 * cooldownStartTime are kept between calls, with -1 meaning unset. When the swing preference is on
 * and MainActivity is not paused, taking a photo or recording, it posts an ActivityRunnable to the
 * UI thread.
 */
package app.camera.bridge

import com.renvivo.camera.manual.MainActivity

class ShakeDetector(val activity: MainActivity) {
    var thresholdAngle = -1
    var previousAngle = -1
    var lastMovementTime = -1L
    var cooldownStartTime = -1L

    // A swing forward and back within 1.5 s runs the action, at most once every 5 s.
    fun onAngleChanged(angle: Int) {
        if (previousAngle == -1) {
            previousAngle = angle
            return
        }

        val deltaAngle = angle - previousAngle
        var onSwingDetected = false

        // With thresholdAngle at -1, any delta of zero or more counts as the forward leg. For
        // example, a reading of 10 then 12 stamps the time, and a following 8 (delta -4) completes
        // the swing if it arrives within 1500 ms.
        if (deltaAngle > thresholdAngle) {
            lastMovementTime = System.currentTimeMillis()
        } else if (deltaAngle < -thresholdAngle && lastMovementTime != -1L) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastMovementTime < 1500L) {
                onSwingDetected = true
            }
            lastMovementTime = -1L
        }

        previousAngle = angle

        if (onSwingDetected) {
            val currentTime = System.currentTimeMillis()
            val preferences = activity.appInterface
            val isEnabled = preferences?.isSwingGestureEnabled() == true
            val isCooldownOver = cooldownStartTime == -1L || (currentTime - cooldownStartTime) >= 5000L

            if (isCooldownOver && isEnabled) {
                // The cooldown restarts even when the pause or capture checks below keep the
                // action from running.
                cooldownStartTime = currentTime
                if (!activity.isPaused && !activity.preview!!.isTakingPhoto() && !activity.preview!!.isVideoRecording()) {
                    activity.runOnUiThread(ActivityRunnable(activity, 0))
                }
            }
        }
    }
}

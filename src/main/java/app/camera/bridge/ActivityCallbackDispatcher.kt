/*
 * Routes one untyped callback value to the activity by a kind code fixed at construction, so each
 * instance stands for a single screen callback. Most kinds cast the value to the type their branch
 * expects. They then wrap it, with the activity and a sub-code, in an action object passed to
 * activity.runCameraAction. Kind 6 instead calls the view model directly. A value of the wrong
 * type makes the cast throw ClassCastException.
 */
package app.camera.bridge

import androidx.compose.runtime.OptionPickAction
import com.renvivo.camera.manual.MainActivity
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.CameraOptionUi
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption

class ActivityCallbackDispatcher(
    val activity: MainActivity,
    val kind: Int
) : (Any?) -> Unit {
    /**
     * Kinds 0 and 9 build the same CameraValueUpdater and differ only in its last argument. The
     * same holds for 1 and 5, for 2, 3 and 7, and for 10, 11 and the else branch.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val value = value as Float
                activity.runCameraAction(CameraValueUpdater(activity, value, 1))
                return Unit
            }
            1 -> {
                val value = value as String
                activity.runCameraAction(CameraStateUpdater(activity, value, 0))
                return Unit
            }
            2 -> {
                val value = value as CameraConfig
                activity.runCameraAction(CameraModeAction(activity, value, 2))
                return Unit
            }
            3 -> {
                val value = value as CameraConfig
                activity.runCameraAction(CameraModeAction(activity, value, 1))
                return Unit
            }
            4 -> {
                val value = value as ConfigOption
                activity.runCameraAction(OptionPickAction(4, activity, value))
                return Unit
            }
            5 -> {
                val value = value as String
                activity.runCameraAction(CameraStateUpdater(activity, value, 1))
                return Unit
            }
            6 -> {
                val value = value as Boolean
                val cameraViewModel = activity.cameraViewModel
                // The only branch that skips runCameraAction: the flag goes straight to the view
                // model.
                cameraViewModel.onShowPremiumGrid2(value)
                return Unit
            }
            7 -> {
                val value = value as CameraConfig
                activity.runCameraAction(CameraModeAction(activity, value, 0))
                return Unit
            }
            8 -> {
                val value = value as CameraOptionUi
                activity.runCameraAction(OptionPickAction(3, activity, value))
                return Unit
            }
            9 -> {
                val value = value as Float
                activity.runCameraAction(CameraValueUpdater(activity, value, 0))
                return Unit
            }
            10 -> {
                val value = value as Boolean
                activity.runCameraAction(ManualControlAction(activity, value, 2))
                return Unit
            }
            11 -> {
                val value = value as Boolean
                activity.runCameraAction(ManualControlAction(activity, value, 1))
                return Unit
            }
            else -> {
                val value = value as Boolean
                activity.runCameraAction(ManualControlAction(activity, value, 0))
                return Unit
            }
        }
    }
}

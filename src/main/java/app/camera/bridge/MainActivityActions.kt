package app.camera.bridge

import com.renvivo.camera.manual.MainActivity
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig

/**
 * Two-argument callbacks of the camera screen: 2 the white balance slider (kelvin), 3 and 5 a long
 * press on a config (its details open), 7 the EV slider (its text and steps).
 */
class MainActivityActions(val activity: MainActivity, val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            2 -> activity.runCameraAction(CameraValueUpdater(activity, first as Float, 2))
            7 -> activity.runCameraAction(ControlValueUpdater(activity, first as String, second as Float))
            else -> activity.runCameraAction(CameraStateUpdater(activity, (first as CameraConfig).key, 1))
        }
    }
}

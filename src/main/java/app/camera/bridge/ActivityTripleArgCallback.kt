package app.camera.bridge

import com.renvivo.camera.manual.MainActivity

/** The zoom row's callback: the zoom step index picked goes to the camera as the zoom slider's value. */
class ActivityTripleArgCallback(val activity: MainActivity, val kind: Int) : (Float, Int, Boolean) -> Unit {
    override fun invoke(ratio: Float, index: Int, finished: Boolean) {
        activity.runCameraAction(CameraValueUpdater(activity, index.toFloat(), 0))
    }
}

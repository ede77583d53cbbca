package app.camera.bridge

import camera.ui.CameraPreview
import com.renvivo.camera.manual.MainActivity

/** The capture row's actions on the camera: 8 stops the video, 9 switches camera, 10 is the shutter (a photo, or in video
 * mode start or stop recording), 11 pauses or resumes the video. */
class ActivityLambda(val activity: MainActivity, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val preview = p1 as CameraPreview
        when (kind) {
            8 -> preview.stopVideo()
            9 -> activity.clickedSwitchCamera(null)
            10 -> preview.takePicturePressed()
            else -> preview.pauseVideo()
        }
        return Unit
    }
}

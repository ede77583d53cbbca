package androidx.compose.runtime

import camera.ui.CameraPreview
import com.renvivo.camera.manual.MainActivity
import com.renvivo.camera.manual.compose.features.main.models.OtherAction
import com.renvivo.camera.manual.compose.features.main.models.OtherActionHandler

/**
 * Camera screen actions holding the activity and one more value. Kind 9: "Reset" in the settings
 * dialog: the dialog closes and every setting goes back to the device's defaults (the settings
 * screen's reset). Kind 10: the capture row's photo icon while a video records: a photo.
 */
class CameraScreenAction(val kind: Int, val activity: MainActivity, val extra: Any?) : () -> Unit {
    override fun invoke() {
        if (kind == 9) {
            @Suppress("UNCHECKED_CAST")
            (extra as MutableState<Boolean>).value = false
            OtherActionHandler(activity, null).navigate(OtherAction.RESET_DATA, activity.supportsCamera2)
        } else {
            (extra as MainActivity).runCameraAction { preview, _ -> (preview as CameraPreview).takePhotoWhileRecording() }
        }
    }
}

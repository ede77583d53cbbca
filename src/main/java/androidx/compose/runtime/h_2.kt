package androidx.compose.runtime

import camera.ui.CameraPreview
import com.renvivo.camera.manual.MainActivity

/**
 * Camera screen actions holding the activity and one more value. Kind 9: "Restore" in the settings
 * dialog: the dialog closes and the billing route opens, where a purchase is restored. Kind 10:
 * record: the video starts (in video mode).
 */
class h_2(val kind: Int, val activity: MainActivity, val extra: Any?) : () -> Unit {
    override fun invoke() {
        if (kind == 9) {
            @Suppress("UNCHECKED_CAST")
            (extra as MutableState<Boolean>).value = false
            activity.cameraViewModel.toggleProStatus()
        } else {
            (extra as MainActivity).runCameraAction { preview, _ -> (preview as CameraPreview).startVideo() }
        }
    }
}

package camera.overlay

import android.content.DialogInterface
import app.camera.bridge.MagneticAccuracyHelper

/** Forgets the compass accuracy dialog once it is dismissed, so its text is no longer updated. */
class OverlayDismissListener(val helper: MagneticAccuracyHelper) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        helper.dialog = null
    }
}

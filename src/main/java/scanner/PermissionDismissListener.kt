package scanner

import android.content.DialogInterface
import androidx.core.app.ActivityCompat
import com.renvivo.camera.manual.remotecontrol.DeviceScanner

/**
 * The scan permissions' rationale, once read, asks for them: the Bluetooth ones (kind 0, request
 * code 3) or the location ones (kind 1, request code 2).
 */
class PermissionDismissListener(val scanner: DeviceScanner, val permissions: Array<String>, val kind: Int) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        ActivityCompat.requestPermissions(scanner, permissions, if (kind == 0) 3 else 2)
    }
}

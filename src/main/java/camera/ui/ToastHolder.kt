package camera.ui

import android.widget.Toast

/** The message last shown over the preview, replaced by the next one. */
class ToastHolder {
    var toast: Toast? = null
}

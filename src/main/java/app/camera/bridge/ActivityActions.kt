/*
 * Runs one of two actions on MainActivity, picked by kind, when invoked with one argument. Kind 0
 * calls clickedSwitchVideo on target and then refreshes the camera view model. Any other kind
 * opens SettingsActivity on the billing route for the product id passed in.
 */
package app.camera.bridge

import android.content.Intent
import com.renvivo.camera.manual.MainActivity
import com.renvivo.camera.manual.compose.features.home.SettingsActivity

class ActivityActions(
    val host: MainActivity,
    val target: MainActivity,
    val kind: Int
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val preview = host.preview
                // Kind 0 does nothing unless both host.preview and host.appState are non-null. The
                // refresh then gets the same preview and state that were checked.
                if (preview != null) {
                    val orientation = host.appState
                    if (orientation != null) {
                        target.clickedSwitchVideo(null)
                        host.cameraViewModel.refreshCameraState(
                            host.getCameraHost(),
                            orientation,
                            preview
                        )
                    }
                }
            }
            else -> {
                // For any kind other than 0, p1 must be a String; any other type throws
                // ClassCastException before the intent is built.
                val productId = p1 as String
                val supportsCamera2 = target.supportsCamera2
                val intent =
                    Intent(
                        host,
                        SettingsActivity::class.java
                    ).apply {
                        putExtra("route", "billing")
                        putExtra(
                            "supportsCamera2",
                            supportsCamera2
                        )
                        putExtra("productId", productId)
                    }
                host.startActivity(intent)
            }
        }
    }
}

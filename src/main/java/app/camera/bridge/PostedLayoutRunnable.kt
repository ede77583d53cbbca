package app.camera.bridge

import com.renvivo.camera.manual.MainActivity

/** Lays the camera screen out again after an insets pass (kind 1), with the navigation gaps it stored. */
class PostedLayoutRunnable(val activity: MainActivity, val kind: Int) : Runnable {
    override fun run() {
        activity.refreshLayout(true)
    }
}

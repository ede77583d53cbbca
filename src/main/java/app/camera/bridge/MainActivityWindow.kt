package app.camera.bridge

import android.view.Surface
import android.view.View
import android.view.WindowManager
import com.renvivo.camera.manual.MainActivity

// The camera screen's layout around the system bars (the gaps SystemBarsInsetsListener stores in
// MainActivity) and its window flags.

fun MainActivity.onNavigationBarVisibilityChanged(visible: Boolean) {
    navigationBarVisible = visible
}

@Suppress("DEPRECATION")
fun MainActivity.getSystemOrientation(): Orientation = when (windowManager.defaultDisplay.rotation) {
    Surface.ROTATION_90 -> Orientation.LANDSCAPE
    Surface.ROTATION_270 -> Orientation.REVERSE_LANDSCAPE
    else -> Orientation.PORTRAIT
}

/** Pads the screen by the navigation gaps, on the edges they sit on for the orientation. */
fun MainActivity.refreshLayout(force: Boolean) {
    val content = findViewById<View>(android.R.id.content) ?: return
    when (getSystemOrientation()) {
        Orientation.LANDSCAPE -> content.setPadding(0, navigationGapEnd, navigationGap, navigationGapStart)
        Orientation.PORTRAIT -> content.setPadding(navigationGapStart, 0, navigationGapEnd, navigationGap)
        Orientation.REVERSE_LANDSCAPE -> content.setPadding(navigationGap, navigationGapStart, 0, navigationGapEnd)
    }
    if (force) content.requestLayout()
}

/** The landscape sides swapped: the navigation bar moved to the other edge. */
fun MainActivity.onOrientationFlipped() = refreshLayout(true)

/** Keeps the screen on and at full brightness while the camera runs, as the settings say. */
fun MainActivity.setWindowFlagsForCamera() {
    val preferences = appState!!.preferences
    if (preferences.getBoolean("preference_keep_display_on", false)) window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    else window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    val params = window.attributes
    params.screenBrightness = if (preferences.getBoolean("preference_max_brightness", false)) WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
        else WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
    mainHandler.post(WindowParamsRunnable(this, params, 0))
}

/*
 * Turns window insets into the activity's navigation gap values and layout triggers. Each call
 * measures the system bars, then maps the four sides to a gap and two side values according to the
 * current system orientation. In edge-to-edge mode on API 30 and later, the bars are measured as
 * navigation bar insets minus the display cutout, and the cutout is applied as view padding
 * instead. Changed values are stored on the activity and a layout pass is posted. The orientation
 * kept from the previous call decides whether a change counts and whether the screen was flipped.
 */
package app.camera.bridge

import android.os.Build
import android.util.Log
import android.view.View
import android.view.WindowInsets
import com.renvivo.camera.manual.MainActivity

class SystemBarsInsetsListener(val activity: MainActivity) : View.OnApplyWindowInsetsListener {
    /**
     * Stays false until the first call finishes, so the first call never counts as an orientation
     * change or a flip.
     */
    var hasAppliedInsets = false
    var lastOrientation: Orientation? = null

    @Suppress("DEPRECATION")
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val activity = activity
        val edgeToEdge = activity.edgeToEdgeMode
        val systemBarsLeft: Int
        val systemBarsTop: Int
        val systemBarsRight: Int
        val systemBarsBottom: Int
        // Ignoring visibility keeps the sizes even while bars are hidden. Example: a cutout of top
        // 80 with a navigation bar of bottom 48 gives top 80 − 80 = 0 and bottom 48.
        if (edgeToEdge && Build.VERSION.SDK_INT >= 30) {
            val systemBars = insets.getInsetsIgnoringVisibility(
                WindowInsets.Type.navigationBars() or
                        WindowInsets.Type.displayCutout()
            )
            val cutout = insets.getInsetsIgnoringVisibility(WindowInsets.Type.displayCutout())
            // The cutout is handled by the view padding, so leave only the navigation bar part
            systemBarsLeft = systemBars.left - cutout.left
            systemBarsTop = systemBars.top - cutout.top
            systemBarsRight = systemBars.right - cutout.right
            systemBarsBottom = systemBars.bottom - cutout.bottom
        } else {
            // Deprecated getters, used when not edge-to-edge or below API 30, hence the
            // suppression above.
            systemBarsLeft = insets.systemWindowInsetLeft
            systemBarsTop = insets.systemWindowInsetTop
            systemBarsRight = insets.systemWindowInsetRight
            systemBarsBottom = insets.systemWindowInsetBottom
        }
        if (edgeToEdge && Build.VERSION.SDK_INT >= 30) {
            // Unlike the measurement above, this padding uses getInsets, which follows the current
            // visibility.
            val insetCutout = insets.getInsets(WindowInsets.Type.displayCutout())
            v.setPadding(insetCutout.left,
                insetCutout.top,
                insetCutout.right,
                insetCutout.bottom)
            activity.onNavigationBarVisibilityChanged(insets.isVisible(WindowInsets.Type.navigationBars()))
        }
        activity.awaitingInsets = false
        activity.awaitingInsetsLayout = false
        val newOrientation = activity.getSystemOrientation()
        val newNavigationGap: Int
        var newNavigationGapStart: Int
        var newNavigationGapEnd: Int
        // Picks which sides hold the gap for the orientation. For ordinal 1 with left 0, bottom 48
        // and right 0, the gap is 48 and start and end are 0.
        when (newOrientation.ordinal) {
            0 -> {
                newNavigationGap = systemBarsRight
                newNavigationGapStart = systemBarsBottom
                newNavigationGapEnd = systemBarsTop
            }
            1 -> {
                newNavigationGap = systemBarsBottom
                newNavigationGapStart = systemBarsLeft
                newNavigationGapEnd = systemBarsRight
            }
            2 -> {
                newNavigationGap = systemBarsLeft
                newNavigationGapStart = systemBarsTop
                newNavigationGapEnd = systemBarsBottom
            }
            else -> {
                Log.e("MainActivity",
                    "unknown system_orientation?!: $newOrientation")
                newNavigationGap = 0
                newNavigationGapStart = 0
                newNavigationGapEnd = 0
            }
        }
        // Outside edge-to-edge, only the gap itself is kept.
        if (!edgeToEdge) {
            newNavigationGapStart = 0
            newNavigationGapEnd = 0
        }
        // In edge-to-edge mode, any change of the three values is applied. Otherwise a change is
        // applied only on a later call whose orientation differs from the last one. The layout is
        // posted to the main handler rather than run here, and only once the UI layout is ready or
        // in edge-to-edge mode.
        if ((edgeToEdge || hasAppliedInsets && newOrientation != lastOrientation) &&
            (newNavigationGap != activity.navigationGap || newNavigationGapStart != activity.navigationGapStart
                    || newNavigationGapEnd != activity.navigationGapEnd)) {
            activity.navigationGap = newNavigationGap
            activity.navigationGapStart = newNavigationGapStart
            activity.navigationGapEnd = newNavigationGapEnd

            if (activity.uiLayoutReady || edgeToEdge)
                activity.mainHandler.post(PostedLayoutRunnable(activity, 1))
        }
        else if (!edgeToEdge && activity.navigationGap == 0) {
            activity.navigationGap = newNavigationGap

            if (activity.uiLayoutReady && newNavigationGap != 0)
                activity.refreshLayout(true)
        }
        // Only a direct swap between LANDSCAPE and REVERSE_LANDSCAPE on a later call counts as a
        // flip.
        if (hasAppliedInsets &&
            ((newOrientation ==
                    Orientation.LANDSCAPE && lastOrientation ==
                    Orientation.REVERSE_LANDSCAPE) || (newOrientation ==
                    Orientation.REVERSE_LANDSCAPE && lastOrientation ==
                    Orientation.LANDSCAPE)))
            activity.onOrientationFlipped()
        // Updated last so that every check above compares against the previous call.
        hasAppliedInsets = true
        lastOrientation = newOrientation
        // Passes the insets unchanged to the root view and returns its result.
        return activity.window.decorView.rootView.onApplyWindowInsets(insets)
    }
}

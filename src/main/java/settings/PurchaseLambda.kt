package settings

import android.app.Activity
import androidx.navigation.NavHostController

/** The billing screen's close (kind 0): back to the route under it, or out of the activity when none is. */
class PurchaseLambda(
    private val controller: NavHostController,
    private val activity: Activity,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (controller.previousBackStackEntry == null) activity.finish() else controller.popBackStack()
    }
}

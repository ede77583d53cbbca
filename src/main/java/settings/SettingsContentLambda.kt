package settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import app.compose.lazyitems.AboutScreen
import camera.viewmodel.SettingsScreen
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.renvivo.camera.manual.compose.features.billing.BillingScreen
import com.renvivo.camera.manual.compose.features.billing.BillingSuccessScreen
import com.renvivo.camera.manual.compose.features.home.SettingsActivity

/**
 * SettingsActivity's content: its routes, starting at the one it was started with. Billing shows
 * the billing screen as the tree's ComposeSlotLambda kind 1 does (that dispatcher is still out of
 * the build: its other kinds are the settings screen's); settings shows the settings list and about
 * the about page, whose back returns to the route under it.
 */
class SettingsContentLambda(
    private val isCamera2Supported: Boolean,
    private val activity: SettingsActivity,
    private val startRoute: String,
    private val productId: String,
) : (Composer, Int) -> Unit {

    private val content: @Composable () -> Unit = {
        val controller = rememberNavController()
        NavHost(controller, startDestination = startRoute) {
            composable("billing") {
                val onClose = remember(controller, activity) { PurchaseLambda(controller, activity, 0) }
                val onSuccess = remember(controller) { DismissLambda(controller, 1) }
                BillingScreen(activity, onClose, onSuccess, productId = productId)
            }
            composable("billing_success") { BillingSuccessScreen(onDismiss = { activity.finish() }) }
            composable("settings") {
                // Back leaves the activity; Unlock Pro (the card, a PRO setting's sheet) opens billing.
                SettingsScreen(controller, onBackClick = { activity.finish() },
                    onResetSettings = { controller.navigate("billing") }, supportsCamera2 = isCamera2Supported)
            }
            composable("about") { AboutScreen(onAction = remember(controller, activity) { PurchaseLambda(controller, activity, 0) }) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
}

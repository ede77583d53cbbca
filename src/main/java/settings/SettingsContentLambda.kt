package settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.renvivo.camera.manual.compose.features.billing.BillingScreen
import com.renvivo.camera.manual.compose.features.billing.BillingSuccessScreen
import com.renvivo.camera.manual.compose.features.home.SettingsActivity

/**
 * SettingsActivity's content: its routes, starting at the one it was started with. Billing shows
 * the billing screen as the tree's ComposeSlotLambda kind 1 does (that dispatcher is still out of
 * the build: its other kinds are the settings screen's); settings and about still show their name.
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
            for (route in listOf("settings", "about")) composable(route) {
                Box(Modifier.fillMaxSize().background(Color.Black), contentAlignment = Alignment.Center) {
                    Text(route, color = Color.White)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)
}

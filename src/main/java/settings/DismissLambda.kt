package settings

import androidx.navigation.NavHostController

/** After a purchase went through (kind 1): on to the billing success route, in place of billing. */
class DismissLambda(
    private val controller: NavHostController,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        controller.navigate("billing_success") { popUpTo("billing") { inclusive = true } }
    }
}

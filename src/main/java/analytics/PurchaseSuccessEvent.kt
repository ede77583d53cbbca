package analytics

import com.renvivo.camera.manual.analytics.Screen

/**
 * source names the billing screen, where purchases start. Unlike the other billing events, there
 * is no "screen" key.
 */
data class PurchaseSuccessEvent(
    val productId: String,
    val price: String
) : AnalyticsEvent("billing_purchase_success", InteractionType.BILLING, mapOf(
    "product_id" to productId,
    "price" to price,
    "source" to Screen.Billing.name
))
{
    override fun toString(): String {
        return "PurchaseSuccess(productId=$productId, price=$price)"
    }
}

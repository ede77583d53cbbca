/*
 * Records a purchase tap on the billing screen; the price may be null, and that null stays in the
 * map.
 */
package analytics

data class BillingPurchaseClickEvent(
    val productId: String,
    val price: String?
) : AnalyticsEvent("billing_purchase_click", InteractionType.BILLING, mapOf(
    "screen" to "billing",
    "product_id" to productId,
    "price" to price,
))
{
    override fun toString(): String {
        return "BillingPurchaseClick(productId=$productId, price=$price)"
    }
}

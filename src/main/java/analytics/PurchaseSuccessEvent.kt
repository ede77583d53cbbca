package analytics

/**
 * source is read from OptionChipUpdater.purchaseSource once, at construction. Unlike the other
 * billing events, there is no "screen" key.
 */
data class PurchaseSuccessEvent(
    val productId: String,
    val price: String
) : AnalyticsEvent("billing_purchase_success", InteractionType.BILLING, mapOf(
    "product_id" to productId,
    "price" to price,
    "source" to OptionChipUpdater.purchaseSource
))
{
    override fun toString(): String {
        return "PurchaseSuccess(productId=$productId, price=$price)"
    }
}

/*
 * Records a failed purchase with a reason; a null productId stays in the map and is dropped when
 * logged.
 */
package analytics

data class PurchaseFailedEvent(
    val productId: String?, 
    val reason: String
) : AnalyticsEvent("billing_purchase_failed", InteractionType.BILLING, mapOf(
    "screen" to "billing",
    "product_id" to productId,
    "reason" to reason,
))
{
    override fun toString(): String {
        return "PurchaseFailed(productId=$productId, reason=$reason)"
    }
}

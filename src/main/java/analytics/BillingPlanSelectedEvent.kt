/*
 * Records a chosen billing plan, always with screen "billing", the product id and the price.
 */
package analytics

data class BillingPlanSelectedEvent(
    val productId: String, 
    val price: String
) : AnalyticsEvent("billing_plan_selected", InteractionType.BILLING, mapOf(
    "screen" to "billing",
    "product_id" to productId,
    "price" to price,
))
{
    /**
     * Replaces the JSON output of the base toString with a short readable form.
     */
    override fun toString(): String {
        return "BillingPlanSelected(productId=$productId, price=$price)"
    }
}

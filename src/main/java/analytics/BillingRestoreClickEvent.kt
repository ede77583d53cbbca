package analytics

/**
 * The billing screen's restore tap; it carries no per-call data.
 */
object BillingRestoreClickEvent : AnalyticsEvent("billing_restore_click", InteractionType.BILLING, mapOf(
    "screen" to "billing",
))

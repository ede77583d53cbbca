package analytics

/** The restore button on the billing screen; the event carries no per-call data. */
object BillingRestoreClickEvent : AnalyticsEvent("billing_restore_click", InteractionType.BILLING, mapOf(
    "screen" to "billing",
))

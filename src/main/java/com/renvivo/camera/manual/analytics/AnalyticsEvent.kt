/*
 * Defines the closed set of analytics events, each passing a fixed name, an EventType and a params
 * map to the base constructor. Billing events tag themselves with Screen.Billing.name, and
 * toString renders the whole object, subclass fields included, as JSON through Gson.
 */
package com.renvivo.camera.manual.analytics

import androidx.annotation.Keep
import com.google.gson.Gson

@Keep
sealed class AnalyticsEvent(
    val name: String = "",
    val type: EventType = EventType.ACTION,
    val params: Map<String, Any?> = mapOf()
) {
    /**
     * Builds a new Gson on every call and returns JSON, not the event name, so read name when a
     * plain label is needed.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }

    /**
     * The clicked value becomes the event name itself, with empty params: EventClick("x") yields
     * name "x" and type CLICK.
     */
    @Keep
    data class EventClick(val value: String) : AnalyticsEvent(value, EventType.CLICK)

    /**
     * Stores the billing screen under key "source" rather than the "screen" key that the other
     * billing events use.
     */
    @Keep
    data class PurchaseSuccess(
        val productId: String,
        val price: String,
    ) : AnalyticsEvent(
        name = "billing_purchase_success",
        type = EventType.BILLING,
        params = mapOf(
            "product_id" to productId,
            "price" to price,
            "source" to Screen.Billing.name

        )
    )

    @Keep
    data class BillingPlanSelected(
        val productId: String,
        val price: String,
    ) : AnalyticsEvent(
        name = "billing_plan_selected",
        type = EventType.BILLING,
        params = mapOf(
            "screen" to Screen.Billing.name,
            "product_id" to productId,
            "price" to price
        )
    )

    /**
     * price may be null, so params can hold a null value here.
     */
    @Keep
    data class BillingPurchaseClick(
        val productId: String,
        val price: String?
    ) : AnalyticsEvent(
        name = "billing_purchase_click",
        type = EventType.BILLING,
        params = mapOf(
            "screen" to Screen.Billing.name,
            "product_id" to productId,
            "price" to price
        )
    )

    @Keep
    object BillingRestoreClick : AnalyticsEvent(
        name = "billing_restore_click",
        type = EventType.BILLING,
        params = mapOf(
            "screen" to Screen.Billing.name
        )
    )

    @Keep
    object UnlockProClick : AnalyticsEvent(
        name = "unlock_pro_click",
        type = EventType.BILLING
    )

    @Keep
    data class PurchaseFailed(
        val productId: String?,
        val reason: String
    ) : AnalyticsEvent(
        name = "billing_purchase_failed",
        type = EventType.BILLING,
        params = mapOf(
            "screen" to Screen.Billing.name,
            "product_id" to productId,
            "reason" to reason
        )
    )



}

/*
 * Turns a failed BillingResult into an exception whose message shows its response code and debug
 * message.
 */
package billing

import com.android.billingclient.api.BillingResult

data class BillingException(
    val billingResult: BillingResult,
) : Exception(
    "Billing failed with response code: ${billingResult.responseCode}, message: ${billingResult.debugMessage}",
)

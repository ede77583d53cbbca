/*
 * Adapts the Play Billing callback interfaces to one suspended coroutine, with one instance passed
 * to each client call. Each callback first checks that the continuation is still active, then
 * claims the shared AtomicBoolean, so a duplicate callback, or one that arrives after
 * cancellation, is dropped. Connection callbacks resume with a plain Boolean, and query and
 * acknowledge callbacks resume with a Result, which is why the continuation is typed Any?. The
 * caller's continuation type must match the callback it will receive, or the resumed value has the
 * wrong type.
 */
package billing

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsResult
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

/**
 * Resumes the continuation of a single billing call at most once.
 * Query and acknowledge failures are delivered as a failed [Result].
 */
class BillingResultListener(
    private val continuation: CancellableContinuation<Any?>,
    private val resumed: AtomicBoolean,
) : AcknowledgePurchaseResponseListener,
    ProductDetailsResponseListener,
    PurchasesResponseListener,
    BillingClientStateListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        // Checking isActive before the compareAndSet leaves the flag unclaimed for a continuation
        // that was already cancelled.
        if (continuation.isActive && resumed.compareAndSet(false, true)) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                continuation.resume(Result.success(Unit))
            } else {
                continuation.resume(Result.failure<Unit>(BillingException(billingResult)))
            }
        }
    }

    /**
     * After setup has resumed the coroutine the flag is already taken, so a disconnect that
     * happens later is ignored and never reaches the caller.
     */
    override fun onBillingServiceDisconnected() {
        if (continuation.isActive && resumed.compareAndSet(false, true)) {
            // A lost connection resolves the connection attempt as failed.
            continuation.resume(false)
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (continuation.isActive && resumed.compareAndSet(false, true)) {
            // A non-OK setup code resolves false rather than throwing, so the caller sees no
            // response code.
            continuation.resume(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
        }
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        queryProductDetailsResult: QueryProductDetailsResult,
    ) {
        if (continuation.isActive && resumed.compareAndSet(false, true)) {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // On OK, only the product details list is returned; everything else in the query
                // result is discarded.
                continuation.resume(Result.success(queryProductDetailsResult.productDetailsList))
            } else {
                continuation.resume(Result.failure<List<ProductDetails>>(BillingException(billingResult)))
            }
        }
    }

    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchases: List<Purchase>,
    ) {
        if (continuation.isActive && resumed.compareAndSet(false, true)) {
            // On OK the client's purchase list is passed through unchanged; any other code becomes
            // a failed Result carrying the whole BillingResult.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                continuation.resume(Result.success(purchases))
            } else {
                continuation.resume(Result.failure<List<Purchase>>(BillingException(billingResult)))
            }
        }
    }
}

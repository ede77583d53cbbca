/*
 * Wraps a Play Billing client so that its callback-based calls can be awaited from coroutines.
 * Callers await startConnection first, since the query and acknowledge methods return a failed
 * Result with IllegalStateException when the client is not ready. Each suspending call builds its
 * request parameters, passes the client a new BillingResultListener holding a new AtomicBoolean,
 * and suspends until that listener resumes it. Purchase updates that the client pushes outside
 * these calls go through the builder's listener into a shared flow.
 */
package billing

import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume

class BillingClientWrapper(
    context: Context,
) {
    /**
     * tryEmit never suspends. The extra buffer of 8 lets up to eight lists wait for slow
     * collectors, and once it is full tryEmit returns false and the update is lost; with no
     * subscribers the list is simply not delivered, as nothing is replayed.
     */
    private val purchaseUpdates = MutableSharedFlow<List<Purchase>>(extraBufferCapacity = 8)

    val flow: SharedFlow<List<Purchase>> = purchaseUpdates.asSharedFlow()

    val billingClient =
        BillingClient
            .newBuilder(context)
            .setListener { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    purchaseUpdates.tryEmit(purchases)
                }
            }.enablePendingPurchases(
                PendingPurchasesParams.newBuilder().enableOneTimeProducts().build(),
            ).build()

    /**
     * The unchecked cast lets the Boolean continuation share the Any?-typed listener, which
     * resumes it only from connection callbacks, and those pass Booleans.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun startConnection(): Boolean =
        suspendCancellableCoroutine { continuation ->
            val resumed = AtomicBoolean(false)
            // A client that is already connected resolves true at once, without starting a second
            // connection attempt.
            if (billingClient.isReady) {
                if (continuation.isActive && resumed.compareAndSet(false, true)) continuation.resume(true)
                return@suspendCancellableCoroutine
            }
            // Resolves true only when setup reports OK; a setup error, or a disconnect before
            // setup finishes, resolves false.
            billingClient.startConnection(
                BillingResultListener(continuation as CancellableContinuation<Any?>, resumed),
            )
        }

    @Suppress("UNCHECKED_CAST")
    suspend fun queryProductDetails(
        productIds: List<String>,
        productType: String,
    ): Result<List<ProductDetails>> =
        suspendCancellableCoroutine { continuation ->
            val resumed = AtomicBoolean(false)
            // An empty id list resolves to an empty success without contacting the client or
            // checking readiness.
            if (productIds.isEmpty()) {
                if (continuation.isActive) continuation.resume(Result.success(emptyList()))
                return@suspendCancellableCoroutine
            }
            if (!billingClient.isReady) {
                if (continuation.isActive) {
                    continuation.resume(Result.failure(IllegalStateException("BillingClient is not ready")))
                }
                return@suspendCancellableCoroutine
            }
            // Every id is paired with the same productType, so ids of different types need
            // separate calls.
            val productList =
                productIds.map { productId ->
                    QueryProductDetailsParams.Product
                        .newBuilder()
                        .setProductId(productId)
                        .setProductType(productType)
                        .build()
                }
            val queryParams =
                QueryProductDetailsParams
                    .newBuilder()
                    .setProductList(productList)
                    .build()
            // A non-OK response arrives as a failed Result holding a BillingException rather than
            // as a thrown exception, so callers must inspect the Result.
            billingClient.queryProductDetailsAsync(
                queryParams,
                BillingResultListener(continuation as CancellableContinuation<Any?>, resumed),
            )
        }

    @Suppress("UNCHECKED_CAST")
    suspend fun queryPurchases(productType: String): Result<List<Purchase>> =
        suspendCancellableCoroutine { continuation ->
            val resumed = AtomicBoolean(false)
            if (!billingClient.isReady) {
                if (continuation.isActive) {
                    continuation.resume(Result.failure(IllegalStateException("BillingClient is not ready")))
                }
                return@suspendCancellableCoroutine
            }
            val queryParams =
                QueryPurchasesParams
                    .newBuilder()
                    .setProductType(productType)
                    .build()
            // Asks the client for purchases of the given type; an OK response yields its purchase
            // list as a success.
            billingClient.queryPurchasesAsync(
                queryParams,
                BillingResultListener(continuation as CancellableContinuation<Any?>, resumed),
            )
        }

    @Suppress("UNCHECKED_CAST")
    suspend fun acknowledgePurchase(purchaseToken: String): Result<Unit> =
        suspendCancellableCoroutine { continuation ->
            val resumed = AtomicBoolean(false)
            if (!billingClient.isReady) {
                if (continuation.isActive) {
                    continuation.resume(Result.failure(IllegalStateException("BillingClient is not ready")))
                }
                return@suspendCancellableCoroutine
            }
            // The token identifies the purchase to acknowledge; an OK response resumes with
            // Result.success(Unit), and any other code with a failed Result.
            val acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
            billingClient.acknowledgePurchase(
                acknowledgeParams,
                BillingResultListener(continuation as CancellableContinuation<Any?>, resumed),
            )
        }
}

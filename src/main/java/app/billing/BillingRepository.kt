/*
 * Uses a wrapper around Google Play Billing to decide whether the user has premium, to load
 * purchasable products and to confirm new purchases, keeping the premium flag in the settings
 * repository. checkPremium and loadProducts open the connection themselves, while
 * acknowledgePurchase does not. loadProducts fills productCache by product ID, and purchaseUpdates
 * wraps each value from the wrapper's flow in a successful Result. The companion extension turns
 * ProductDetails into the app's BillingProduct model.
 */
package app.billing

import android.content.Context
import android.util.Log
import androidx.lifecycle.SuspendActionLambda
import app.camera.settings.CameraSettingsRepository
import billing.BillingClientWrapper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.renvivo.camera.manual.compose.data.model.AppConfigModel
import com.renvivo.camera.manual.compose.data.model.BillingProduct
import com.renvivo.camera.manual.compose.domain.model.PremiumCheckResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class BillingRepository(
    val context: Context,
    val source: BillingClientWrapper,
    private val premiumStore: CameraSettingsRepository
) {

    /**
     * Filled by loadProducts with each queried ProductDetails keyed by productId; a later load
     * with the same ID replaces the earlier entry, and nothing here removes entries.
     */
    val productCache = mutableMapOf<String, ProductDetails>()

    val purchaseUpdates = source.flow.map { Result.success(it) }

    suspend fun checkPremium(): Result<PremiumCheckResult> {
        val connected = source.startConnection()
        if (!connected) return Result.failure(Exception("We couldn’t connect to Google Play.\nPlease check your internet connection and try again."))

        // A failed query becomes null through getOrNull, so it counts the same as having no
        // purchases of that type instead of aborting the check.
        val inAppResult = source.queryPurchases(BillingClient.ProductType.INAPP).getOrNull()
        val subsResult = source.queryPurchases(BillingClient.ProductType.SUBS).getOrNull()

        val allActive = mutableListOf<Purchase>()
        inAppResult?.let { allActive.addAll(it) }
        subsResult?.let { allActive.addAll(it) }

        withContext(Dispatchers.IO) {
            allActive.forEach { Log.d("BillingRepository", "onPurchasesUpdated: ${it.products}") }
        }
        // The purchase log: each purchased one is written to Firestore ("purchases").
        withContext(Dispatchers.IO, SuspendActionLambda(allActive, this, null, 9))

        // With nothing returned by either query, premium is cleared before the failure is
        // reported, so an earlier true flag does not survive.
        if (allActive.isEmpty()) {
            premiumStore.setPremium(false)
            return Result.failure(Exception("No active purchases were detected."))
        }

        // A purchase counts while it is purchased and has not expired yet
        val activePurchases = allActive.filter {
            it.purchaseState == Purchase.PurchaseState.PURCHASED &&
                    System.currentTimeMillis() < purchaseExpiryTime(it)
        }

        // For example, two purchases ending at 1000 and 5000 ms, both still in the future, leave
        // the one ending at 5000; only whether any is left decides premium status.
        val latestActive = activePurchases.maxByOrNull { purchaseExpiryTime(it) }
        val premiumStatus = latestActive != null
        premiumStore.setPremium(premiumStatus)

        // Acknowledgement covers every purchased entry, expired ones included, and runCatching
        // keeps one thrown error from stopping the rest or the result.
        allActive.forEach { purchase ->
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                runCatching {
                    source.acknowledgePurchase(purchase.purchaseToken)
                }
            }
        }

        return Result.success(
            PremiumCheckResult(
                premiumStatus,
                if (premiumStatus) "Premium is active. Thank you for supporting us ❤\uFE0F" else "Your premium subscription has expired."
            )
        )
    }

    suspend fun loadProducts(): Result<List<BillingProduct>> {
        // Ensure billing is connected
        val connected = source.startConnection()
        if (!connected) return Result.failure(Exception("We couldn’t connect to Google Play.\nPlease check your internet connection and try again."))

        // When the stored config emits null, built-in product IDs are used: one in-app ID and two
        // subscription IDs.
        val premiumConfig = premiumStore.appConfig.first()
            ?: AppConfigModel(
                productIdsInApp = listOf("one_time_purchase"),
                productIdsSubs = listOf("sub_monthly", "sub_yearly"))
        val result = mutableListOf<BillingProduct>()


        // Step 1: Fetch In-App products
        premiumConfig.productIdsInApp.ifEmpty { null }?.let { inAppIds ->
            // Query product details for In-App products
            source.queryProductDetails(
                inAppIds,
                BillingClient.ProductType.INAPP
            ).onSuccess { inAppDetailsList ->
                productCache.putAll(inAppDetailsList.associateBy { it.productId })
                // An empty ID list skips its query; a failed query returns at once, dropping
                // products already added to result, while details already put in productCache stay
                // there.
                result += inAppDetailsList.map { it.toBillingProduct() }
            }.onFailure { return Result.failure(it) }
        }

        // Step 2: Fetch Subscription products
        premiumConfig.productIdsSubs.ifEmpty { null }?.let { subsIds ->
            // Query product details for Subscription products
            source.queryProductDetails(
                subsIds,
                BillingClient.ProductType.SUBS
            ).onSuccess { subsDetailsList ->
                productCache.putAll(subsDetailsList.associateBy { it.productId })
                result += subsDetailsList.map { it.toBillingProduct() }
            }.onFailure { return Result.failure(it) }
        }

        return Result.success(result)
    }

    /**
     * A purchase with no product IDs returns failure even after being acknowledged, and leaves the
     * premium flag untouched.
     */
    suspend fun acknowledgePurchase(purchase: Purchase): Result<Unit> {
        if (!purchase.isAcknowledged) {
            val ack = source.acknowledgePurchase(purchase.purchaseToken)
            ack.onFailure { return Result.failure(it) }
        }

        purchase.products.firstOrNull()
            ?: return Result.failure(Exception("Product ID not found in purchase"))

        premiumStore.setPremium(true)
        return Result.success(Unit)
    }


    companion object {
        fun ProductDetails.toBillingProduct(): BillingProduct {
            // Only the first subscription offer supplies the offer token and the prices, so for
            // in-app products the token is null.
            val offerToken = subscriptionOfferDetails?.firstOrNull()?.offerToken

            // Subscriptions: first pricing phase is the trial price, last one the paid price
            val trialPrice = if (productType == BillingClient.ProductType.INAPP) {
                oneTimePurchaseOfferDetails?.formattedPrice
            } else {
                subscriptionOfferDetails?.firstOrNull()
                    ?.pricingPhases
                    ?.pricingPhaseList?.getOrNull(0)
                    ?.formattedPrice
            }
            // For a subscription with a free trial phase followed by a monthly charge, trialPrice
            // is the trial's price and paidPrice the monthly one; with one phase both match.
            val paidPrice = if (productType == BillingClient.ProductType.INAPP) {
                oneTimePurchaseOfferDetails?.formattedPrice
            } else {
                subscriptionOfferDetails?.firstOrNull()
                    ?.pricingPhases
                    ?.pricingPhaseList
                    ?.lastOrNull()
                    ?.formattedPrice
            }

            // A price that could not be found becomes the text N/A instead of null.
            return BillingProduct(
                productId,
                name,
                title,
                description,
                trialPrice ?: "N/A",
                paidPrice ?: "N/A",
                productType,
                offerToken,
            )
        }
    }


}

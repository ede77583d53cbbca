/*
 * Acknowledges purchases through the billing repository only when their state is PURCHASED; other
 * states are skipped.
 */
package app.usecase

import app.billing.BillingRepository
import com.android.billingclient.api.Purchase

class AcknowledgePurchaseUseCase(private val repository: BillingRepository) {
    suspend fun acknowledgePurchase(purchase: Purchase): Result<Any?> {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            return repository.acknowledgePurchase(purchase)
        }
        // Skipped states still return success, carrying Unit.
        return Result.success(Unit)
    }
}

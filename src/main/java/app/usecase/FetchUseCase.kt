/*
 * Passes the billing repository's premium check result straight through, failures included.
 */
package app.usecase

import app.billing.BillingRepository
import com.renvivo.camera.manual.compose.domain.model.PremiumCheckResult

class FetchUseCase(private val repository: BillingRepository) {
    suspend fun fetch(): Result<PremiumCheckResult> {
   val result = repository.checkPremium()
        return result
    }
}

/*
 * Loads the billing product list from the repository and returns its Result unchanged.
 */
package app.usecase

import app.billing.BillingRepository
import com.renvivo.camera.manual.compose.data.model.BillingProduct

class RefreshUseCase(private val repository: BillingRepository) {
    suspend fun refresh(): Result<List<BillingProduct>> {
        return repository.loadProducts()
    }
}

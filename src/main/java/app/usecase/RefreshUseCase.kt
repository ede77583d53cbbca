package app.usecase

import app.billing.BillingRepository

class RefreshUseCase(private val repository: BillingRepository) {
    suspend fun refresh(): Result<Any?> {
        // Returns the repository Result as is, without retrying or mapping it.
        return repository.loadProducts()
    }
}

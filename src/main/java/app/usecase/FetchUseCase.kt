package app.usecase

import app.billing.BillingRepository

class FetchUseCase(private val repository: BillingRepository) {
    suspend fun fetch(): Result<Any?> {
   // Returns the repository Result unchanged, so failures reach the caller as values.
   val result = repository.checkPremium()
        return result
    }
}

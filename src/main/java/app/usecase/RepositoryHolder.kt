/*
 * Only wraps a BillingRepository, exposing it as a read-only property.
 */
package app.usecase

import app.billing.BillingRepository

class RepositoryHolder(val repository: BillingRepository)

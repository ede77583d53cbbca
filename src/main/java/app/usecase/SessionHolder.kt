/*
 * Wraps a BillingRepository, exposing it through one read-only property.
 */
package app.usecase

import app.billing.BillingRepository

class SessionHolder(val repository: BillingRepository)

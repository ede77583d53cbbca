/*
 * Immutable snapshot of the billing screen: loading flag, products, chosen plan, error text and
 * success flag, with features defaulting to the premium list.
 */
package com.renvivo.camera.manual.compose.models

import com.renvivo.camera.manual.compose.data.model.BillingProduct

data class BillingUiState(
    val isLoading: Boolean = false,
    val products: List<BillingProduct> = emptyList(),
    val features: List<String> = FEATURES_PREMIUM_LIST,
    val error: String? = null,
    val selectedPlan: BillingProduct? = null,
    val showSuccess: Boolean = false,
)

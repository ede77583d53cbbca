/*
 * Sealed premium-check status; Success carries both a message and whether the user is premium.
 */
package com.renvivo.camera.manual.compose.models

sealed interface PremiumCheckUiState {
    object Idle : PremiumCheckUiState
    object Loading : PremiumCheckUiState
    data class Success(val message: String, val isPremium: Boolean) : PremiumCheckUiState
    data class Error(val message: String) : PremiumCheckUiState
}

/*
 * Pairs the premium status with a message describing the check outcome.
 */
package com.renvivo.camera.manual.compose.domain.model

data class PremiumCheckResult(
    val isPremium: Boolean,
    val message: String
)

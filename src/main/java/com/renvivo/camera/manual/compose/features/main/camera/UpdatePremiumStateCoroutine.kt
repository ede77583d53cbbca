/*
 * Toggles premium status by saving the negation of the current isPremiumUser value. That same
 * negated value is then passed to updatePremiumConfigs.
 */
package com.renvivo.camera.manual.compose.features.main.camera

class UpdatePremiumStateCoroutine(
    private val viewModel: CameraViewModel
) {
    suspend operator fun invoke() {
        val isPremium = !viewModel.settingsState.uiState.value.general.isPremiumUser
        viewModel.cameraStore.repository.preferences.save(isPremium)
        viewModel.updatePremiumConfigs(isPremium)
    }
}

/*
 * Saves the opposite of the user's premium flag to the billing preferences.
 */
package camera.viewmodel

suspend fun applyPremiumLimit(viewModel: CameraViewModel) {
    val premiumUser = viewModel.settingsState.value.general.isPremiumUser
    viewModel.billingManager.repository.preferences.save(!premiumUser)
}

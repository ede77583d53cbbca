package camera.viewmodel

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

suspend fun loadCameraQueries(viewModel: CameraViewModel) {
    // collectLatest cancels an unfinished state update when a newer config list arrives.
    viewModel.cameraSource.loadAll().collectLatest { configs ->
        viewModel.cameraUiState.update { currentState -> currentState.copy(configs = configs) }
    }
}

suspend fun applyPremiumLimit(viewModel: CameraViewModel) {
    val premiumUser = viewModel.settingsState.value.general.isPremiumUser
    // Stores true when the user is not premium.
    viewModel.billingManager.repository.preferences.save(!premiumUser)
}

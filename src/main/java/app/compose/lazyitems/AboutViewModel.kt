/*
 * Merges two use-case streams into the single state that the about screen collects.
 */
package app.compose.lazyitems

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.usecase.CameraLimitUseCase
import app.usecase.ObserveDataUseCase

import com.renvivo.camera.manual.compose.features.main.models.SettingsUiState

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class AboutViewModel (
    observeData: ObserveDataUseCase,
    cameraLimit: CameraLimitUseCase
) : ViewModel() {
    /**
     * combine waits for one value from each source, then rebuilds the state whenever either one
     * emits. WhileSubscribed(5_000) keeps both sources collected for five seconds after the last
     * collector leaves.
     */
    val state: StateFlow<SettingsUiState> = combine(
        observeData.observeData(), cameraLimit.liveData()
    ) { snapshot, limit ->
        SettingsUiState(snapshot, limit)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        SettingsUiState(isLoading = true)
    )
}

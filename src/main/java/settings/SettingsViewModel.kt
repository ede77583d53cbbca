/*
 * Merges the settings data and the camera limit feed into the settings screen's state, which stays
 * at a default SettingsUiState until both flows have emitted.
 */
package settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.CameraLimitUseCase
import app.usecase.ObserveDataUseCase
import com.renvivo.camera.manual.compose.features.main.models.SettingsUiState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/** The settings activity's view model: the general settings and the app's info. */
class SettingsViewModel(application: Application, monitor: CameraLimitUseCase, repository: ObserveDataUseCase) :
    AndroidViewModel(application) {
    /**
     * Upstream runs on 5 s after the last collector leaves, so a brief gap does not restart it.
     */
    val settingsState = combine(repository.observeData(), monitor.liveData()) { s, m -> SettingsUiState(s, m, isLoading = false) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), SettingsUiState())
}

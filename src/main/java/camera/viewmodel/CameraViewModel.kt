package camera.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.usecase.CameraLimitUseCase
import app.usecase.CameraQueryUseCase
import app.usecase.CameraSettingsUseCase
import app.usecase.ObserveDataUseCase
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState
import com.renvivo.camera.manual.compose.features.main.models.SettingsUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CameraViewModel(
    private val application: Application,
    repository: ObserveDataUseCase,
    monitor: CameraLimitUseCase,
    private val analytics: Analytics,
    private val cameraRepository: CameraSettingsUseCase,
    internal val cameraSource: CameraQueryUseCase,
    internal val billingManager: CameraLimitUseCase,
) : ViewModel() {
    internal val cameraUiState = MutableStateFlow(CameraUiState())
    val cameraUiStateFlow: MutableStateFlow<CameraUiState> = cameraUiState

    init {
        // Config loading starts with the view model and keeps collecting until viewModelScope is
        // cancelled.
        viewModelScope.launch { loadCameraQueries(this@CameraViewModel) }
    }

    /**
     * isLoading stays true until both flows have emitted once. The upstream collection stops 5000
     * ms after the last subscriber leaves.
     */
    val settingsState =
        combine(repository.observeData(), monitor.liveData()) { s, i ->
            SettingsUiState(
                general = s,
                appInfo = i,
                isLoading = false,
            )
        }
            .distinctUntilChanged()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), SettingsUiState(isLoading = true))



    fun applyConfig(context: Context, config: CameraConfig) {
        // The qualified arguments select the top-level applyConfig overload, not this member.
        viewModelScope.launch { applyConfig(this@CameraViewModel, config, context) }
    }

    internal fun replaceConfig(
        current: List<CameraConfig>,
        updated: CameraConfig,
    ): List<CameraConfig> {
        // Only the first config with a matching key is replaced. The input list is never mutated.
        val idx = current.indexOfFirst { it.key == updated.key }
        // When no key matches, the same list instance is returned.
        if (idx == -1) return current
        return current.toMutableList().apply { set(idx, updated) }
    }
}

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
import analytics.ClickEvent
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.provider.DocumentsContract
import android.provider.OpenableColumns
import app.camera.settings.CameraPrefs.resetSaveLocation
import com.renvivo.camera.manual.compose.features.home.SettingsActivity
import com.renvivo.camera.manual.compose.features.main.models.OtherAction
import com.renvivo.camera.manual.compose.features.main.models.OtherActionHandler
import kotlinx.coroutines.flow.first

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
                manual = i,
                isLoading = false,
            )
        }
            .distinctUntilChanged()
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), SettingsUiState(isLoading = true))



    /** The settings the camera saved, read when the settings screen opens. */
    fun loadSettings() {
        viewModelScope.launch { cameraSource.loadAll().first()?.let { cameraUiState.value = it } }
    }

    /** Drops the shown settings on leaving for the upgrade; loadSettings reads them again on return. */
    fun resetSettings() {
        cameraUiState.value = CameraUiState()
    }

    /** "Restore Pro": the billing route, where a purchase is restored; premium is never set here. */
    fun toggleProStatus() {
        application.startActivity(Intent(application, SettingsActivity::class.java).putExtra("route", "billing")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Logs the other action's click under its lower-case name, then carries it out. */
    fun onAction(action: OtherAction, handler: OtherActionHandler, supportsCamera2: Boolean) {
        analytics.logEvent(application, ClickEvent(action.name.lowercase()))
        handler.navigate(action, supportsCamera2)
    }

    /**
     * A changed setting. Turning SAF on applies it and opens the folder picker; turning it off goes
     * back to the "Manual2Cam" folder. The save location is asked for through the picker.
     */
    fun onConfigChanged(context: Context, config: CameraConfig, folderPicker: (CameraConfig) -> Unit) {
        when (config.key) {
            "preference_using_saf" -> {
                applyConfig(context, config)
                if (config.enabled) folderPicker(config) else {
                    context.resetSaveLocation()
                    applyConfig(context, createStorageConfig(context, "Manual2Cam"))
                }
            }
            "preference_save_location" -> folderPicker(config)
            else -> applyConfig(context, config)
        }
    }

    /**
     * The folder the picker returned (null when cancelled): kept with a persistable grant as the
     * SAF save location, shown by its name. Cancelled or refused, SAF goes off.
     */
    fun onSaveFolderSelected(context: Context, config: CameraConfig, treeUri: Uri?) {
        if (treeUri == null) {
            context.resetSaveLocation()
            applyConfig(context, config.copy(enabled = false))
            return
        }
        try {
            // Read (1) and write (2) access that lasts across restarts.
            context.contentResolver.takePersistableUriPermission(treeUri, 3)
            val document = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri))
            val name = try {
                context.contentResolver.query(document, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                    ?.use { if (it.moveToFirst()) it.getString(0) else null }
            } catch (e: Exception) { null }
            val displayName = if (name.isNullOrEmpty()) "Manual2Cam" else name
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("preference_save_location_saf", treeUri.toString())
                .putString("preference_folder_name_saf", displayName)
                .putBoolean("preference_using_saf", true)
                .apply()
            if (config.key == "preference_using_saf") applyConfig(context, config)
            applyConfig(context, createStorageConfig(context, displayName))
        } catch (e: SecurityException) {
            context.resetSaveLocation()
            applyConfig(context, config.copy(enabled = false))
        }
    }

    fun applyConfig(context: Context, config: CameraConfig) {
        // The qualified arguments select the top-level applyConfig overload, not this member. The
        // changed list is saved too, so the next settings screen shows it.
        viewModelScope.launch {
            applyConfig(this@CameraViewModel, config, context)
            cameraRepository.saveState(cameraUiState.value)
        }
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

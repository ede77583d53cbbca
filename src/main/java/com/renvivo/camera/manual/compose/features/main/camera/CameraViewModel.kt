/*
 * Holds the camera screen's state in a ViewModel: a combined settings StateFlow, a mutable
 * CameraUiState shared with CameraControlQueue and CameraStateHolder, an event SharedFlow, and a
 * triple of premium flags. Construction launches six coroutines in viewModelScope, each given this
 * instance; the first runs on Dispatchers.IO. Premium status is applied by passing every config
 * list in cameraState through CameraConfigFilter, while the dialog flags live in premiumState.
 * Hiding the premium grid resets the grid preference and calls scheduleApplySettings, which
 * cancels any earlier settings job before launching the next.
 */
package com.renvivo.camera.manual.compose.features.main.camera

import analytics.Analytics
import analytics.ClickEvent
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Resources
import android.preference.PreferenceManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import callback.BooleanCallback
import camera.ui.CameraPreview
import camera.ui.supportsFlash
import camera.ui.supportsFocus
import com.google.android.gms.internal.ads.CameraControlQueue
import com.google.android.gms.internal.consent_sdk.CameraStateHolder
import com.s2olstice.auraraw.camera.R
import com.renvivo.camera.manual.compose.domain.model.AppInfo
import com.renvivo.camera.manual.compose.domain.model.GeneralSettings
import com.renvivo.camera.manual.compose.domain.model.RemoteConfigUiState
import com.renvivo.camera.manual.compose.features.main.models.CameraSettingsCache
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState
import com.renvivo.camera.manual.compose.features.main.models.SettingsUiState
import com.renvivo.camera.manual.compose.models.BillingUiState
import app.camera.bridge.StorageUtils
import app.camera.bridge.AppState
import app.camera.bridge.CameraSettingsHelper
import datasource.AppDataSource
import com.renvivo.camera.manual.compose.features.home.SettingsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.AppRepository
import app.usecase.CameraLimitUseCase
import app.usecase.CameraQueryUseCase
import app.usecase.CameraSettingsUseCase
import app.usecase.FetchUseCase
import app.usecase.ObserveByKeyUseCase
import app.usecase.ObserveDataUseCase
import app.usecase.RefreshUseCase

/**
 * Parameters without val (settingsObserver, cameraStateUseCase, cameraSupport, animationSupport)
 * are used only while properties are initialized and are not kept as fields.
 */
class CameraViewModel(
    val application: Application,
    val deviceStore: CameraLimitUseCase,
    settingsObserver: ObserveDataUseCase,
    val configRepository: AppRepository,
    val cameraUseCase: FetchUseCase,
    cameraStateUseCase: CameraSettingsUseCase,
    val cameraQueryUseCase: CameraQueryUseCase,
    val cameraPreferences: ObserveByKeyUseCase,
    val modePreferences: ObserveByKeyUseCase,
    val saveStateUseCase: CameraSettingsUseCase,
    val dataSource: AppDataSource,
    val displayPreferences: ObserveByKeyUseCase,
    val stateObserver: ObserveDataUseCase,
    val configUseCase: RefreshUseCase,
    cameraSupport: CameraConfigBuilder,
    animationSupport: androidx.dynamicanimation.animation.CameraControlsBuilder,
    val analytics: Analytics,
) : ViewModel() {

    /**
     * Written by updatePremiumConfigs and by the callback that bindCamera hands to the bind task,
     * so it holds whichever of the two wrote last; it is separate from the flags in premiumState.
     */
    var showPremiumGrid: Boolean = false

    /**
     * Holds the job from the latest scheduleApplySettings call, so that the next call can cancel
     * it.
     */
    var settingsJob: Job? = null

    var initialized: Boolean = false
    var lastUpdateTime: Long = 0L
    var lastCheckTime: Long = 0L

    var pendingConfigs: StorageUtils? = null

    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so registering a receiver with this filter
     * returns the last battery intent at once.
     */
    val batteryFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)

    // SettingsUiState
    val settingsState: StateFlow<SettingsUiState> = combine(
        settingsObserver.observeData(),
        deviceStore.liveData(),
        SettingsUiStateMapper(3, 0, null) as suspend (GeneralSettings, AppInfo) -> SettingsUiState
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), SettingsUiState())

    /**
     * Only this class and the holders it passes this flow to write it; the UI reads the read-only
     * view on the next line.
     */
    val cameraState: MutableStateFlow<CameraUiState> = MutableStateFlow(CameraUiState())
    val cameraStateFlow: StateFlow<CameraUiState> = cameraState.asStateFlow()

    /**
     * It has no replay and no buffer, so emit suspends until every current collector has taken the
     * event, and events emitted while nothing collects are lost.
     */
    val actionChannel = MutableSharedFlow<CameraEvent>()
    val actionFlow: SharedFlow<CameraEvent> = actionChannel.asSharedFlow()

    // Premium / Grid UI State
    // The premium gate, its low-end form, and the discount offer, as the camera screen reads them.
    val premiumState: MutableStateFlow<Triple<Boolean, Boolean, Boolean>> = MutableStateFlow(Triple(false, false, false))
    val premiumStateFlow: StateFlow<Triple<Boolean, Boolean, Boolean>> = premiumState.asStateFlow()

    /**
     * Shares cameraState and viewModelScope with cameraDelegate, so both write the same state and
     * both are cancelled when the ViewModel is cleared.
     */
    val stateController: CameraControlQueue = CameraControlQueue(cameraState, viewModelScope)

    /**
     * ::onShowPremiumGrid is the callback through which the holder opens or closes the premium
     * grid gate in this class.
     */
    val cameraDelegate: CameraStateHolder = CameraStateHolder(
        application,
        cameraState, viewModelScope,
        cameraSupport, animationSupport, cameraStateUseCase, cameraPreferences,
        CameraActionInvoker(0, this) as () -> Unit,
        ::onShowPremiumGrid
    )

    /* Remote Config */

    val remoteConfigState: MutableStateFlow<RemoteConfigUiState> = MutableStateFlow(RemoteConfigUiState())
    val remoteConfigStateFlow: StateFlow<RemoteConfigUiState> = remoteConfigState.asStateFlow()

    /* Billing */

    val billingState: MutableStateFlow<BillingUiState> = MutableStateFlow(BillingUiState())
    val billingStateFlow: StateFlow<BillingUiState> = billingState.asStateFlow()

    init {
        // Property initializers and this block run in declaration order, so countState and
        // pendingEvent below are assigned only after these six launches.
        viewModelScope.launch(Dispatchers.IO, block = ViewModelTaskLambda(settingsObserver, configRepository, this, null))
        viewModelScope.launch(block = ViewModelJobLambda(this, null, 3))
        viewModelScope.launch(block = ViewModelTaskLambda(this, null))
        viewModelScope.launch(block = ViewModelJobLambda(this, null, 0))
        viewModelScope.launch(block = ViewModelJobLambda(this, null, 1))
        viewModelScope.launch(block = ViewModelJobLambda(this, null, 2))
    }

    val countState: MutableStateFlow<Int> = MutableStateFlow(0)
    val countStateFlow: StateFlow<Int> = countState.asStateFlow()

    val pendingEvent: MutableStateFlow<Any?> = MutableStateFlow(null)
    val pendingEventFlow: StateFlow<Any?> = pendingEvent

    /** Locks or unlocks premium options in every config list of the camera state. */
    fun updatePremiumConfigs(isPremium: Boolean) {
        showPremiumGrid = isPremium
        // MutableStateFlow.update retries its lambda when another writer changes the value first,
        // so this lambda may run more than once and must not have side effects; the resource reads
        // are repeated on each try.
        cameraState.update { state ->
            val context: Context = application
            // Premium option values per preference key; empty when everything is unlocked.
            val premiumOptions: Map<String, Set<String>> = if (isPremium) {
                emptyMap()
            } else {
                val resources: Resources = context.resources
                mapOf(
                    "preference_raw" to CameraPresets.selectByFlags(
                        resources.getStringArray(R.array.preference_raw_values),
                        resources.getStringArray(R.array.preference_raw_premiums)
                    ),
                    "preference_histogram" to CameraPresets.selectByFlags(
                        resources.getStringArray(R.array.preference_histogram_values),
                        resources.getStringArray(R.array.preference_histogram_premiums)
                    ),
                    "preference_grid" to CameraPresets.selectByFlags(
                        resources.getStringArray(R.array.preference_grid_values),
                        resources.getStringArray(R.array.preference_grid_premiums)
                    ),
                    "preference_video_bitrate" to CameraPresets.selectByFlags(
                        resources.getStringArray(R.array.preference_video_bitrate_values),
                        resources.getStringArray(R.array.preference_video_bitrate_premiums)
                    ),
                    "preference_video_log" to CameraPresets.selectByFlags(
                        resources.getStringArray(R.array.preference_video_log_values),
                        resources.getStringArray(R.array.preference_video_log_premiums)
                    ),
                )
            }
            // The same filter is applied to every list, so one isPremium value and one options map
            // decide how all configs in the screen are locked.
            val mapper = CameraConfigFilter(context, isPremium, premiumOptions)
            val dialogConfigs = state.dialogConfigs.map { mapper(it) }
            val settingAllConfigs = state.settingAllConfigs.map { mapper(it) }
            val bottomLeftConfigs = state.bottomLeftConfigs.map { mapper(it) }
            val photoModes = state.photoModes.map { mapper(it) }
            val videoModes = state.videoModes.map { mapper(it) }
            // copy replaces only topConfigs; the other fields of the photo and video caches are
            // carried over unchanged.
            val photoSettings: CameraSettingsCache = state.photoSettings.copy(
                topConfigs = state.photoSettings.topConfigs.map { mapper(it) }
            )
            val videoSettings: CameraSettingsCache = state.videoSettings.copy(
                topConfigs = state.videoSettings.topConfigs.map { mapper(it) }
            )
            val updated = state.copy(
                videoSettings = videoSettings,
                photoSettings = photoSettings,
                photoModes = photoModes,
                videoModes = videoModes,
                dialogConfigs = dialogConfigs,
                settingAllConfigs = settingAllConfigs,
                bottomLeftConfigs = bottomLeftConfigs
            )
            // When filtering changed nothing, the existing instance is returned, so the state
            // keeps the same reference.
            if (updated != state) updated else state
        }
    }

    fun bindCamera(
        host: CameraSettingsHelper,
        app: AppState,
        preview: CameraPreview
    ) {
        // The bind task reports the premium grid through this callback straight into
        // showPremiumGrid, not into premiumState.
        val callback = BooleanCallback { showPremiumGrid = it }
        val delegate = cameraDelegate
        // Launched in the delegate's scope on Dispatchers.Default, so binding runs off the main
        // thread and is cancelled along with that scope.
        delegate.scope.launch(
            Dispatchers.Default,
            block = CameraBindLambda(delegate, callback, app, preview, host, null)
        )
    }

    /** The premium gate (first flag); the feature that asked for it is logged. */
    fun setShowPremiumDialog(show: Boolean, feature: String?) {
        // Only the first flag changes; the low-end and discount flags stay as they are.
        premiumState.update { it.copy(first = show) }
        // The event name appends the feature, for example "raw" gives show_premium_dialog_raw, and
        // a null feature gives show_premium_dialog_ with nothing after it.
        if (show) analytics.logEvent(application, ClickEvent("show_premium_dialog_${feature.orEmpty()}"))
    }

    /** The premium gate of low-end devices (second flag). */
    fun onShowPremiumGrid2(show: Boolean) = premiumState.update { it.copy(second = show) }

    /** Reloads the camera state after the preview changed (photo/video switch). */
    fun refreshCameraState(host: CameraSettingsHelper, app: AppState, preview: CameraPreview) = bindCamera(host, app, preview)

    /** "Restore Pro": the billing route, where a purchase is bought or restored; premium is never set here. */
    fun toggleProStatus() {
        // Starting an activity from the Application context, which is not an Activity, requires
        // FLAG_ACTIVITY_NEW_TASK; without it Android throws at startActivity.
        application.startActivity(Intent(application, SettingsActivity::class.java).putExtra("route", "billing")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Called by CameraStateHolder through the reference passed at construction; show opens the
     * premium gate and false closes it.
     */
    fun onShowPremiumGrid(show: Boolean) {
        if (!show) {
            // Without the premium grid the grid preference falls back to none.
            val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)
            val editor = preferences.edit()
            editor.putString("preference_grid", "preference_grid_none")
            // apply writes asynchronously, so the settings job scheduled next may start before the
            // value reaches disk, though reads of the same SharedPreferences object already return
            // the new value.
            editor.apply()
            scheduleApplySettings()
        }
        // Sets the first flag by copying the current triple, so the second and third flags are
        // kept.
        premiumState.value = premiumState.value.copy(first = show)
        if (show) {
            analytics.logEvent(application, ClickEvent("show_premium_dialog_grid"))
        }
    }

    fun updatePreviewSupport(preview: CameraPreview) {
        // Refreshes only the two capability flags from the given preview; the other state fields
        // are kept.
        cameraState.update {
            it.copy(
                flashSupported = preview.supportsFlash(),
                focusSupported = preview.supportsFocus()
            )
        }
    }

    /** Cancels a pending settings job and starts a new one. */
    fun scheduleApplySettings() {
        settingsJob?.cancel()
        // Rapid calls leave only the newest job running, because cancel stops the previous job at
        // its next suspension point.
        settingsJob = viewModelScope.launch(block = ViewModelJobLambda(this, null, 5))
    }
}

/*
 * Wires the activity's camera to CameraViewModel and turns each remote config into update and
 * offer state. setupCameraForActivity binds the camera, then launches startup fetching and
 * first-open logging; collectRemoteConfiguration builds the config map on the Default dispatcher,
 * logs it, reads the installed version code on IO, and publishes the result.
 */
package com.renvivo.camera.manual.compose.features.main.camera

import androidx.lifecycle.viewModelScope
import com.renvivo.camera.manual.MainActivity
import com.renvivo.camera.manual.compose.data.model.AppConfigModel
import com.renvivo.camera.manual.compose.domain.model.UpdateState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun MainActivity.setupCameraForActivity() {
    val settings = appState
    val preview = cameraPreview

    // Without both app state and a preview, nothing is bound or launched.
    if (settings != null && preview != null) {
        val vm = cameraViewModel
        vm.bindCamera(getCameraHost(), settings, preview)

        val scopeVm = cameraViewModel
        // The two launches run concurrently and are tied to the view model's scope rather than the
        // activity.
        scopeVm.viewModelScope.launch { scopeVm.initializeStartup() }
        scopeVm.viewModelScope.launch { scopeVm.logFirstOpen() }
    }
}

// Suspend block that ignores its argument and yields the captured value.
fun <T> constantBlock(value: T): suspend (T) -> T = { value }

private suspend fun loadAppConfigMap(model: AppConfigModel): Map<String, Any?> = model.toMap()

private suspend fun loadInstalledVersionCode(viewModel: CameraViewModel): Int =
    viewModel.application.packageManager
        .getPackageInfo(viewModel.application.packageName, 0)
        .versionCode

suspend fun CameraViewModel.collectRemoteConfiguration(model: AppConfigModel?) {
    if (model == null) return
    val configMap = withContext(Dispatchers.Default) { loadAppConfigMap(model) }
    logRemoteConfig(configMap)
    val installedVersionCode = withContext(Dispatchers.IO) { loadInstalledVersionCode(this@collectRemoteConfiguration) }

    // Example: installed 10 and remote 12 with statusUpgrade 1 gives Soft only if
    // deviceStore.checkLimit(12) passes; statusUpgrade 2 gives Force; remote 10 or lower gives
    // None.
    val updateState = if (model.versionCode <= installedVersionCode) {
        UpdateState.None
    } else {
        when (model.statusUpgrade) {
            1 -> if (deviceStore.checkLimit(model.versionCode)) UpdateState.Soft else UpdateState.None
            2 -> UpdateState.Force
            else -> UpdateState.None
        }
    }

    showPremiumGrid = cameraPreferences.observe().first()
    remoteConfigState.update {
        // Arguments are positional, so their order must match the copy parameters; offers are
        // enabled only for users without premium.
        it.copy(
            updateState,
            model.upgradeTitle,
            model.upgradeMessage,
            model.versionCode,
            model.versionName,
            model.enableOffers && !showPremiumGrid,
            model.selectedOffer
        )
    }
}

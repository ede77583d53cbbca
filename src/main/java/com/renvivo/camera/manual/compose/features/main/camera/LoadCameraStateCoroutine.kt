/*
 * Builds the full camera UI state in one pass. It reads the first value of the observed flag,
 * reports it through the callback, waits one second, then builds every config. Those configs are
 * split into photo and video top-bar caches, a mode-dependent dialog list and the bottom-left grid
 * and flash controls. It also loads the photo and video modes, the control buttons and the
 * capability flags. The result is saved first and then assigned to the state flow on the main
 * dispatcher.
 */
package com.renvivo.camera.manual.compose.features.main.camera

import android.app.Application
import app.camera.bridge.AppState
import app.camera.bridge.CameraSettingsHelper
import app.camera.bridge.PrefKeys
import app.camera.bridge.cameraKey
import app.camera.bridge.getPhotoMode
import app.camera.bridge.getVideoPreferenceVariant
import app.camera.bridge.isManualExposureEnabled
import app.camera.bridge.isPhotoVideoRecordingEnabled
import app.camera.bridge.panoramaState
import callback.BooleanCallback
import com.google.android.gms.internal.consent_sdk.CameraStateHolder
import com.renvivo.camera.manual.compose.features.main.models.CameraSettingsCache
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import camera.CameraMode
import camera.ui.*
import app.usecase.CameraSettingsUseCase

class LoadCameraStateCoroutine(
    private val viewModelState: CameraStateHolder,
    private val onResult: BooleanCallback,
    private val preferenceReader: AppState,
    private val appSettings: CameraPreview,
    private val modeSource: CameraSettingsHelper
) {
    suspend operator fun invoke() {
        // first() suspends until the flow emits. The same value also goes to the config builder
        // and to both mode loaders.
        val enabled = viewModelState.observeByKey.observe().first()
        onResult.invoke(enabled)
        // Nothing below runs, and no state is published, until this one-second pause ends after
        // the callback.
        kotlinx.coroutines.delay(1000)
        val configurations = viewModelState.configBuilder.buildCameraConfigs(
            viewModelState.application, preferenceReader, appSettings, enabled
        ).filterNotNull()
        // The first key is built from the current camera id and camera key, so the resolution
        // entry that is looked up differs per camera.
        val photoKeys = arrayListOf(
            PrefKeys.getResolutionPreferenceKey(appSettings.getCameraId(), preferenceReader.cameraKey), "preference_raw", "preference_image_format", "preference_burst_mode", "preference_timer"
        )
        val videoKeys = arrayListOf(
            PrefKeys.getVideoQualityPreferenceKey(preferenceReader.cameraKey, appSettings.getCameraId(), preferenceReader.getVideoPreferenceVariant()),
            "preference_video_fps",
            "preference_video_bitrate",
            "preference_video_log",
            "preference_timer"
        )
        // In video mode the list starts with four video keys, and in photo mode it is replaced by
        // the two photo-only keys. The twelve shared keys are appended either way, so photo mode
        // looks up at most 14 keys. mapNotNull skips keys with no built config and keeps the
        // key-list order.
        val extraConfigs = run {
            // Fresh lists are made on each call, so the addAll below never carries keys over
            // between runs.
            var others = arrayListOf("preference_video_stabilization", "preference_record_audio", "preference_video_flash", "preference_show_video_max_amp")
            val photoOnly = arrayListOf("preference_save_preshots", "preference_auto_stabilise")
            if (!appSettings.isVideo) {
                others = photoOnly
            }
            others.addAll(arrayListOf("preference_focus_peaking", "preference_histogram", "preference_show_angle_line", "preference_audio_control2", "preference_shutter_sound", "preference_focus_sound", "preference_timer_beep", "preference_timer_speak", "preference_face_detection", "preference_location", "preference_keep_display_on", "preference_max_brightness"))
            others
        }.mapNotNull { key -> configurations.find { it.key == key } }
        val photoOtherConfig = extraConfigs.toMutableList()
        // These are chosen regardless of mode, keep the order they have in configurations, and end
        // up as bottomLeftConfigs.
        val videoOtherConfig = configurations.filter { it.key == "preference_grid" || it.key == "preference_flash" }
        // The cast throws ClassCastException if modeFactory is any other type.
        val videoModes = (viewModelState.controls.modeFactory as CameraModeFactory)
            .loadVideoModes(viewModelState.application, preferenceReader, appSettings, enabled)
        val photoModes = (viewModelState.controls.modeFactory as CameraModeFactory)
            .loadPhotoModes(viewModelState.application, modeSource, preferenceReader, appSettings, enabled)
        val controlButtons = viewModelState.controls.buildControls(modeSource, preferenceReader, appSettings)
        // Fields that are not named in the copy below keep their current values.
        val currentState = viewModelState.state.value
        val startMode = if (appSettings.isVideo) CameraMode.VIDEO else CameraMode.PHOTO
        // Keys in the list become the top configs and everything else the dialog's;
        // "preference_timer" is in both the photo and the video lists.
        val photoSnapshot = CameraSettingsCache(
            topConfigs = CameraStateHolder.configsFor(viewModelState, configurations, photoKeys),
            dialogCenterConfigs = configurations.filter { it.key !in photoKeys }
        )
        val videoSnapshot = CameraSettingsCache(
            topConfigs = CameraStateHolder.configsFor(viewModelState, configurations, videoKeys),
            dialogCenterConfigs = configurations.filter { it.key !in videoKeys }
        )
        val supportsFlash = appSettings.supportsFlash()
        val isMaxBrightnessSupported = appSettings.supportsMaxBrightness()
        // The slider needs manual exposure support and the
        // manual-exposure preference.
        val shouldShowExposureSlider =
            appSettings.supportsManualExposure() &&
            preferenceReader.isManualExposureEnabled()
        // selectedControlId is reset to empty. supportSettingsManual is true only in photo mode,
        // with the panorama photo mode chosen and the panorama state ready.
        val state = currentState.copy(
            controls = controlButtons,
            selectedControlId = "",
            videoSettings = videoSnapshot,
            photoSettings = photoSnapshot,
            photoModes = photoModes,
            videoModes = videoModes,
            dialogConfigs = photoOtherConfig,
            settingAllConfigs = configurations,
            bottomLeftConfigs = videoOtherConfig,
            cameraMode = startMode,
            flashSupported = supportsFlash,
            isManualExposure = shouldShowExposureSlider,
            maxBrightnessSupported = isMaxBrightnessSupported,
            supportsPhotoVideoRecording = appSettings.supportsPhotoVideoRecording() && preferenceReader.isPhotoVideoRecordingEnabled(),
            supportSettingsManual = !appSettings.isVideo &&
                preferenceReader.getPhotoMode() == AppState.PhotoMode.Panorama &&
                preferenceReader.panoramaState.isReady
        )
        viewModelState.settings.saveState(state)
        // The value is assigned on the main dispatcher, and only after saveState above has
        // returned.
        withContext(Dispatchers.Main) { viewModelState.state.value = state }
    }
}

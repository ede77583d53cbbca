package com.renvivo.camera.manual.compose.features.main.camera

import android.app.Application
import app.ActivityHost
import app.AppSettings
import app.PreferenceKeys
import callback.BooleanCallback
import com.google.android.gms.internal.consent_sdk.d_2
import com.google.android.gms.internal.play_billing.f2_2
import com.renvivo.camera.manual.MyApplicationInterface
import com.renvivo.camera.manual.compose.features.main.models.CameraSettingsCache
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import mode.CameraMode
import camera.ui.CameraPreview
import app.usecase.CameraSettingsUseCase
import usecase.PremiumUseCase

class LoadCameraStateCoroutine(
    private val viewModelState: d_2,
    private val onResult: BooleanCallback,
    private val preferenceReader: AppSettings,
    private val appSettings: CameraPreview,
    private val modeSource: ActivityHost
) {
    suspend operator fun invoke() {
        // first() takes just the current premium value; later changes do not reach this load.
        val enabled = (viewModelState.g as PremiumUseCase).observe().first()
        // The caller gets the premium value before the one-second wait and before the config load.
        onResult.invoke(enabled)
        kotlinx.coroutines.delay(1000)
        val configurations = (viewModelState.d as CameraConfigLoader).loadConfigs(
            viewModelState.a as Application, preferenceReader, appSettings, enabled
        )
        // The resolution key depends on the camera id, so each camera has its own photo resolution
        // entry.
        val photoKeys = f2_2.b(
            PreferenceKeys.getResolutionKey(appSettings.getCameraId(), preferenceReader.cameraKey), "preference_raw", "preference_image_format", "preference_burst_mode", "preference_timer"
        )
        val videoKeys = f2_2.b(
            PreferenceKeys.getVideoQualityKey(preferenceReader.cameraKey, appSettings.getCameraId(), preferenceReader.getVideoQuality()),
            "preference_video_fps",
            "preference_video_bitrate",
            "preference_video_log",
            "preference_timer"
        )
        // Video mode uses the video extras and photo mode the photo-only extras, and both get the
        // common keys appended.
        val extraConfigs = run {
            var others = f2_2.b("preference_video_stabilization", "preference_record_audio", "preference_video_flash", "preference_show_video_max_amp")
            val photoOnly = f2_2.b("preference_save_preshots", "preference_auto_stabilise")
            if (!appSettings.isVideo) {
                others = photoOnly
            }
            others.addAll(f2_2.b("preference_focus_peaking", "preference_histogram", "preference_show_angle_line", "preference_audio_control2", "preference_shutter_sound", "preference_focus_sound", "preference_timer_beep", "preference_timer_speak", "preference_face_detection", "preference_location", "preference_keep_display_on", "preference_max_brightness"))
            others
        }.mapNotNull { key -> configurations.find { it.key == key } }
        val photoOtherConfig = ca.u.R0(extraConfigs)
        // This keeps the order of the configurations list.
        val videoOtherConfig = configurations.filter { it.key == "preference_grid" || it.key == "preference_flash" }
        val videoModes = ((viewModelState.e as androidx.dynamicanimation.animation.b_2).C as CameraModeFactory)
            .loadVideoModes(viewModelState.a as Application, preferenceReader, appSettings, enabled)
        val photoModes = ((viewModelState.e as androidx.dynamicanimation.animation.b_2).C as CameraModeFactory)
            .loadPhotoModes(viewModelState.a as Application, modeSource, preferenceReader, appSettings, enabled)
        val controlButtons = (viewModelState.e as androidx.dynamicanimation.animation.b_2).f(modeSource, preferenceReader, appSettings)
        val currentState = (viewModelState.b as MutableStateFlow<*>).value as CameraUiState
        val startMode = if (appSettings.isVideo) CameraMode.VIDEO else CameraMode.PHOTO
        // Keys in the list become settings and everything else goes to others; "preference_timer"
        // is in both the photo and the video lists.
        val photoSnapshot = CameraSettingsCache(
            settings = d_2.a(viewModelState, configurations, photoKeys),
            others = configurations.filter { it.key !in photoKeys }
        )
        val videoSnapshot = CameraSettingsCache(
            settings = d_2.a(viewModelState, configurations, videoKeys),
            others = configurations.filter { it.key !in videoKeys }
        )
        val supportsFlash = appSettings.supportsFlash()
        val isMaxBrightnessSupported = appSettings.supportsMaxBrightness()
        // The slider needs flash support as well as manual exposure support and the
        // manual-exposure preference.
        val shouldShowExposureSlider = appSettings.supportsFlash() &&
            appSettings.supportsManualExposure() &&
            preferenceReader.isManualExposureEnabled()
        val state = currentState.copy(
            controlButtons = controlButtons,
            selectedKey = "",
            videoSettings = videoSnapshot,
            photoSettings = photoSnapshot,
            photoModes = photoModes,
            videoModes = videoModes,
            photoOtherConfig = photoOtherConfig,
            configs = configurations,
            videoOtherConfig = videoOtherConfig,
            cameraMode = startMode,
            supportsFlash = supportsFlash,
            isManualExposure = shouldShowExposureSlider,
            maxBrightnessSupported = isMaxBrightnessSupported,
            supportSettingsManual = !appSettings.isVideo &&
                preferenceReader.getPhotoMode() == MyApplicationInterface.PhotoMode.Panorama &&
                preferenceReader.panoramaState.isReady
        )
        (viewModelState.f as CameraSettingsUseCase).saveState(state)
        // The state is saved before it is published on the main dispatcher.
        withContext(Dispatchers.Main, androidx.lifecycle.o_2(viewModelState, state, null, 2))
    }
}

/*
 * Holds one snapshot of the camera screen: the manual controls, which one is selected, the photo
 * and video mode lists, the settings caches and device status. Most derived values are getters
 * that are worked out again from these fields on each read. Callers change the state by calling
 * copy, as updateConfigInSettingsCaches does, rather than by editing it in place.
 */
package com.renvivo.camera.manual.compose.features.main.models

import camera.CameraMode
import com.google.gson.Gson

data class CameraUiState(
    val controls: List<CameraControlUi> = emptyList(),
    val selectedControlId: String? = null,
    val videoSettings: CameraSettingsCache = CameraSettingsCache(),
    val photoSettings: CameraSettingsCache = CameraSettingsCache(),
    val photoModes: List<CameraConfig> = emptyList(),
    val videoModes: List<CameraConfig> = emptyList(),
    val dialogConfigs: List<CameraConfig> = emptyList(),
    val settingAllConfigs: List<CameraConfig> = emptyList(),
    val bottomLeftConfigs: List<CameraConfig> = emptyList(),
    var showCameraMode: Boolean = false,
    var cameraMode: CameraMode = CameraMode.PHOTO,
    val isVideoRecording: Boolean = false,
    val supportsPhotoVideoRecording: Boolean = false,
    val isVideoRecordingPaused: Boolean = false,
    val isPanoramaRecording: Boolean = false,
    val showDiscountOffer: Boolean = false,
    val freeMemory: Float = 0f,
    val batteryState: BatteryState? = null,
    val flashSupported: Boolean = false,
    val focusSupported: Boolean = false,
    val isManualExposure: Boolean = false,
    val maxBrightnessSupported: Boolean = false,
    val supportSettingsManual: Boolean = false,
) {
    //region Control Helpers
    val selectedControl: CameraControlUi?
        get() = controls.firstOrNull { it.id == selectedControlId }

    // 0 when there is no selected control or it has no options, -1 when no option is selected
    val selectedOptionsIndex: Int = when (val control = selectedControl) {
        // This value is computed once, when the instance is built, unlike the getters around it,
        // so only a new copy reflects changed controls or a changed selectedControlId.
        null -> 0
        else -> control.options?.indexOfFirst { it.selected } ?: 0
    }

    val getControlOption: CameraOptionUi?
        get() = selectedControl?.options?.firstOrNull { it.selected }

    fun getBottomLeftConfig(): CameraConfig? {
        return bottomLeftConfigs.firstOrNull { it.selected }
    }

    //endregion

    //region Computed Properties
    val showTopControls: Boolean get() = !isPanoramaRecording

    val showEvSlider: Boolean get() = !isPanoramaRecording

    val showShutterSlider: Boolean get() = selectedControl?.id == "SHUTTER"

    val showIsoSlider: Boolean get() = selectedControl?.id == "ISO"

    val showWbOptions: Boolean get() = selectedControl?.id == "WB"

    val showSceneOptions: Boolean get() = selectedControl?.id == "SCENE"

    val showEffectOptions: Boolean get() = selectedControl?.id == "EFFECT"

    val showManualFocusSlider: Boolean get() = selectedControl?.id == "FOCUS"

    /**
     * Shown only when WB is the selected control and its selected option has a non-empty
     * valueRange; WB with no option selected gives false.
     */
    val showWhiteBalanceSlider: Boolean
        get() = selectedControl?.id == "WB" &&
                getControlOption != null &&
                getControlOption?.valueRange?.isNotEmpty() == true

    val showZoomSlider: Boolean get() = selectedControl?.id == "ZOOM"

    val showConfigDetailsDialog: Boolean
        get() = bottomLeftConfigs.any { it.selected }

    val settingVisibleConfigs: List<CameraConfig>
        get() {
            if (settingAllConfigs.isEmpty()) return emptyList()

            // Keys already shown in the bottom-left area or in either top bar are hidden here; for
            // example, an "ISO" bottom-left config and a "WB" photo top config are both left out
            // of the result.
            val filterKeys = (bottomLeftConfigs.map { it.key } +
                    videoSettings.topConfigs.map { it.key } +
                    photoSettings.topConfigs.map { it.key }).toHashSet()

            // With no keys to filter, the full list comes back as it is, and the
            // preference_capture_rate_ entries are not removed either.
            if (filterKeys.isEmpty()) return settingAllConfigs

            return settingAllConfigs.filterNot {
                it.key in filterKeys || it.key.startsWith("preference_capture_rate_")
            }
        }

    val getCameraModeIcon: CameraConfig?
        get() = when (cameraMode) {
            // Every mode other than PHOTO reads from the video mode list.
            CameraMode.PHOTO -> photoModes.firstOrNull { it.selected }
            else -> videoModes.firstOrNull { it.selected }
        }

    val getPhotoMode: CameraConfig?
        get() = photoModes.firstOrNull { it.selected }

    val getVideoMode: CameraConfig?
        get() = videoModes.firstOrNull { it.selected }

    //endregion

    //region Helpers
    fun getControlUi(key: String) = controls.firstOrNull { it.id == key }

    /**
     * Applies the same config to both the photo and video caches and returns a new state, leaving
     * this instance unchanged.
     */
    fun updateConfigInSettingsCaches(config: CameraConfig) = copy(
        videoSettings = videoSettings.updateConfig(config),
        photoSettings = photoSettings.updateConfig(config)
    )
    //endregion

    fun toMap(): Map<String, Any?> = mapOf(
        "batteryState" to batteryState,
        "freeMemory" to freeMemory,
        "photoModes" to photoModes,
        "videoModes" to videoModes,
    )
    /**
     * Gson serializes backing fields, so getter-only properties are left out, while
     * selectedOptionsIndex, which has a field, is included.
     */
    override fun toString(): String = Gson().toJson(this)
}

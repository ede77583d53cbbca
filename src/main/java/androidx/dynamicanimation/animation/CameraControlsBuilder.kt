/*
 * Turns what a CameraPreview reports into the CameraControlUi list for the manual camera screen.
 * The constructor keeps its use cases in untyped fields, and buildControls casts them back:
 * controlsStore for saving a fresh list, and settings for reading the stored one when the camera
 * offers nothing. Controls always appear in the order EV, ISO, shutter, white balance, focus,
 * scene, effect, zoom, and absent ones are left out. Option labels come from string resources
 * through the host's activity, and icons come from the host's mapping methods.
 */
package androidx.dynamicanimation.animation

import app.camera.bridge.AppState
import app.camera.bridge.CameraSettingsHelper
import app.usecase.CameraQueryUseCase
import app.usecase.CameraSettingsUseCase
import app.usecase.ObserveByKeyUseCase
import camera.ui.CameraPreview
import camera.ui.*
import app.camera.bridge.getPhotoMode
import com.renvivo.camera.manual.MainActivity
import com.s2olstice.auraraw.camera.R
import com.renvivo.camera.manual.compose.features.main.camera.CameraModeFactory
import com.renvivo.camera.manual.compose.features.main.models.CameraControlUi
import com.renvivo.camera.manual.compose.features.main.models.CameraOptionUi
import kotlinx.coroutines.flow.first

/**
 * The camera's controls and modes, as the camera state load uses them: modeFactory makes the photo
 * and video modes, and buildControls builds the manual controls, keeping them through controlsStore
 * and reading the kept ones back through settings. (The library roles that R8 merged into this
 * class are in b_2Library.kt.)
 */
open class CameraControlsBuilder {

    @JvmField
    var x: Int = 0

    /**
     * Held as Any?. buildControls casts it to CameraSettingsUseCase only on the fallback path, so
     * a value of another type fails there with ClassCastException.
     */
    @JvmField
    var settings: Any? = null

    /**
     * Cast to ObserveByKeyUseCase whenever a non-empty list is built, so the same type rule
     * applies.
     */
    @JvmField
    var controlsStore: Any? = null

    /**
     * A CameraModeFactory created once per builder from the second ObserveByKeyUseCase and
     * keyCache.
     */
    @JvmField
    var modeFactory: Any? = null

    /**
     * Both ObserveByKeyUseCase arguments share a type. The first becomes controlsStore and the
     * second goes only to the CameraModeFactory, so swapping them changes where controls are
     * saved.
     */
    constructor(loader: CameraSettingsUseCase, asyncReadWriteAction: ObserveByKeyUseCase, syncReadWriteAction: ObserveByKeyUseCase, keyCache: CameraQueryUseCase) {
        x = 12
        settings = loader
        controlsStore = asyncReadWriteAction
        modeFactory = CameraModeFactory(syncReadWriteAction, keyCache)
    }

    /**
     * Builds the controls shown for the camera. Each control is built on its own, and an exception
     * leaves only that control out as null, so one failing camera query does not hide the rest.
     */
    suspend fun buildControls(host: CameraSettingsHelper, app: AppState, preview: CameraPreview): List<CameraControlUi> {
        // EV always starts at 0 with label "0" and auto mode on, whatever compensation the camera
        // currently uses. Only its range comes from the camera.
        val exposure: CameraControlUi? = try {
            if (preview.supportsExposures()) {
                val min = preview.getMinimumExposure().toFloat()
                val max = preview.getMaximumExposure().toFloat()
                val range = arrayListOf(min, max)
                CameraControlUi(
                    "EV", "EV", "ic_exposure_24",
                    valueRange = range,
                    realValue = 0.0f,
                    valueDisplay = "0",
                    isModeAuto = true
                )
            } else {
                null
            }
        } catch (e: Exception) {
            // The exception is not rethrown. This control becomes null and the remaining controls
            // are still built.
            e.message
            null
        }

        // Support is checked outside the try, so only failures while reading the values drop ISO.
        val iso: CameraControlUi? = if (preview.supportsIsoRange()) {
            try {
                val min = preview.getMinimumIso().toFloat()
                val max = preview.getMaximumIso().toFloat()
                // The controller is read once for the null and hasIso checks, then again with !!
                // for the value. Should it be null by then, the !! throws and the catch leaves ISO
                // out.
                val controller = preview.cameraController
                // 800 is shown when the controller cannot report its current sensitivity.
                val sensitivity = if (controller != null && controller.hasIso()) preview.cameraController!!.iso() else 800
                val range = arrayListOf(min, max)
                val auto = host.isoMode == "auto"
                // The label is the plain number, so a sensitivity of 400 shows as "400".
                val text = sensitivity.toString()
                CameraControlUi(
                    "ISO", "ISO", "iso_icon",
                    valueRange = range,
                    realValue = sensitivity.toFloat(),
                    valueDisplay = text,
                    isModeAuto = auto
                )
            } catch (e: Exception) {
                e.message
                null
            }
        } else {
            null
        }

        val shutter: CameraControlUi? = if (preview.supportsExposureTime()) {
            try {
                val min = preview.getMinimumExposureTime().toFloat()
                val max = preview.getMaximumExposureTime().toFloat()
                val controller = preview.cameraController
                // Both fallbacks give 0, which sets realValue to 0 as well as giving the empty
                // label.
                val exposureTime = if (controller != null && controller.hasExposureTime()) {
                    val current = preview.cameraController
                    if (current != null) current.exposureTime() else 0L
                } else {
                    0L
                }
                // An exposure time of 0 shows an empty label.
                val text = if (exposureTime > 0L) preview.formatExposureTime(exposureTime) else ""
                val range = arrayListOf(min, max)
                // The shutter's auto flag reads host.isoMode, the same field as ISO, so both
                // controls report the same mode.
                val auto = host.isoMode == "auto"
                // If formatExposureTime returned null, text!! throws and the catch turns that into
                // a missing shutter control.
                CameraControlUi(
                    "SHUTTER", "SHUTTER", "ic_shutter_speed_24",
                    valueRange = range,
                    realValue = exposureTime.toFloat(),
                    valueDisplay = text!!,
                    isModeAuto = auto
                )
            } catch (e: Exception) {
                e.message
                null
            }
        } else {
            null
        }

        // These preferences supply the stored white balance, the focus slider value and the scene
        // mode.
        val prefs = app.preferences
        val whiteBalances = preview.getSupportedWhiteBalances()
        // White balance needs both a mode list and a controller, because the temperature comes
        // from the controller. Only the per-mode loop sits inside a try, so an exception from the
        // reads before it leaves buildControls.
        val whiteBalance: CameraControlUi?
        if (whiteBalances != null && preview.cameraController != null) {
            val options = ArrayList<CameraOptionUi>()
            val temperature = preview.cameraController!!.whiteBalanceTemperature()
            val minTemperature = preview.getMinimumWhiteBalanceTemperature().toFloat()
            val maxTemperature = preview.getMaximumWhiteBalanceTemperature().toFloat()
            // A mode counts as selected only when its name equals this stored string. With no
            // stored value, the string is "auto".
            val current = prefs.getString("preference_white_balance", "auto")
            // Remains "ic_auto" when no mode matches the stored selection. If several matched, the
            // last one's icon would be kept.
            var selectedIcon = "ic_auto"
            for (item in whiteBalances) {
                // A failure for one mode, such as a null entry that makes !! throw, drops only
                // that option. The other modes are still added.
                try {
                    val mode = item!!
                    val activity = host.activityRef.get()
                    var label = ""
                    // Labels need a live activity and a holder, and the label is empty without
                    // them. A mode with no string resource uses the mode name itself.
                    if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                        val holder = activity
                        if (holder != null) {
                            val resId = when (mode) {
                                "manual" -> R.string.white_balance_manual
                                "incandescent" -> R.string.white_balance_incandescent
                                "warm-fluorescent" -> R.string.white_balance_warm
                                "auto" -> R.string.white_balance_auto
                                "shade" -> R.string.white_balance_shade
                                "cloudy-daylight" -> R.string.white_balance_cloudy
                                "twilight" -> R.string.white_balance_twilight
                                "fluorescent" -> R.string.white_balance_fluorescent
                                "daylight" -> R.string.white_balance_daylight
                                else -> -1
                            }
                            label = (if (resId != -1) holder.resources.getString(resId) else mode) ?: ""
                        }
                    }
                    val icon = host.mapWhiteBalanceIcon(mode)
                    // An empty icon name from the host falls back to "ic_auto", the same default
                    // the control icon uses.
                    val iconName = if (icon.isEmpty()) "ic_auto" else icon
                    // Only the manual mode carries a temperature range. Other modes get an empty
                    // list.
                    val range = if (mode == "manual") arrayListOf(minTemperature, maxTemperature) else ArrayList<Float>()
                    // Every option gets the controller's current temperature as its value, not a
                    // value of its own.
                    val option = CameraOptionUi(
                        mode, label,
                        iconName = iconName,
                        selected = mode == current,
                        valueRange = range,
                        value = temperature.toFloat()
                    )
                    options.add(option)
                    // Whenever an option is selected, the control's icon follows it. For example,
                    // a stored "daylight" gives the control the daylight option's icon.
                    if (option.selected) {
                        selectedIcon = option.iconName ?: "ic_auto"
                    }
                } catch (e: Exception) {
                    e.message
                }
            }
            // Auto comes from the stored preference, not from what the camera is doing.
            val auto = current == "auto"
            // The control's range is the temperature range even when the mode list has no manual
            // entry.
            val range = arrayListOf(minTemperature, maxTemperature)
            whiteBalance = CameraControlUi(
                "WB", "WB", selectedIcon,
                valueRange = range,
                isModeAuto = auto,
                options = options
            )
        } else {
            whiteBalance = null
        }

        val focus: CameraControlUi? = try {
            var focusModes: Collection<*>? = preview.getSupportedFocusValues()
            // When D0 is false in focus bracketing, no focus control is offered.
            if (!preview.isVideo && app.getPhotoMode() == AppState.PhotoMode.FocusBracketing) {
                focusModes = null
            }
            if (focusModes != null) {
                // The supported values are copied into a new list, so removing one leaves the
                // preview's collection as it was.
                val modes = ArrayList<Any?>(focusModes)
                // The continuous mode matching D0 is dropped. If no other mode is left, there is
                // no focus control.
                modes.remove(if (preview.isVideo) "focus_mode_continuous_picture" else "focus_mode_continuous_video")
                // With a video preview whose only mode is "focus_mode_continuous_picture", the
                // removal leaves nothing and focus becomes null.
                if (!modes.isEmpty()) {
                    val focusMode = preview.getFocusMode()
                    var auto = focusMode == "focus_mode_auto"
                    // The stored slider position. Through the formula below, 0 gives distance 0,
                    // 100 gives maxFocusDistance, and 50 gives (10 - 1) / 99, about 9% of it. The
                    // lower half of the slider therefore spans less than a tenth of the range.
                    val distance = prefs.getFloat("focus_mode", 0.0f)
                    // A stored distance of 0 with continuous picture focus counts as auto.
                    if (distance == 0.0f && focusMode == "focus_mode_continuous_picture") {
                        auto = true
                    }
                    // the stored slider value maps exponentially onto the focus range
                    val distanceText = preview.formatFocus(((Math.pow(100.0, distance / 100.0) - 1.0) / 99.0 * preview.maxFocusDistance).toFloat())
                    val icon = if (auto) "ic_auto" else "ic_noun_manual_settings"
                    // In auto mode the label is "Auto", though distanceText is still computed.
                    // display!! throws into the catch only if formatFocus returned null in manual
                    // mode.
                    val display = if (auto) "Auto" else distanceText
                    // progress holds the raw stored slider value, not the computed distance.
                    CameraControlUi(
                        "FOCUS", "FOCUS", icon,
                        valueDisplay = display!!,
                        progress = distance,
                        isModeAuto = auto
                    )
                } else {
                    null
                }
            } else {
                null
            }
        } catch (e: Exception) {
            e.message
            null
        }

        val scene: CameraControlUi? = try {
            val sceneModes = preview.getSupportedSceneModes()
            if (sceneModes != null) {
                val options = ArrayList<CameraOptionUi>()
                val current = prefs.getString("preference_scene_mode", "auto")
                var selectedIcon = "ic_auto"
                // Unlike white balance, there is no try per mode here. One failing mode, such as a
                // null entry, drops the whole scene control.
                for (item in sceneModes) {
                    val mode = item!!
                    val activity = host.activityRef.get()
                    var label = ""
                    if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                        val holder = activity
                        if (holder != null) {
                            val resId = when (mode) {
                                "action" -> R.string.scene_mode_action
                                "theatre" -> R.string.scene_mode_theatre
                                "sports" -> R.string.scene_mode_sports
                                "sunset" -> R.string.scene_mode_sunset
                                "barcode" -> R.string.scene_mode_barcode
                                "steadyphoto" -> R.string.scene_mode_steady_photo
                                "fireworks" -> R.string.scene_mode_fireworks
                                "auto" -> R.string.scene_mode_auto
                                "snow" -> R.string.scene_mode_snow
                                "beach" -> R.string.scene_mode_beach
                                "night" -> R.string.scene_mode_night
                                "party" -> R.string.scene_mode_party
                                "portrait" -> R.string.scene_mode_portrait
                                "landscape" -> R.string.scene_mode_landscape
                                "night-portrait" -> R.string.scene_mode_night_portrait
                                "candlelight" -> R.string.scene_mode_candlelight
                                else -> -1
                            }
                            label = (if (resId != -1) holder.resources.getString(resId) else mode) ?: ""
                        }
                    }
                    // The host's scene icon is used as given, with no "ic_auto" fallback for an
                    // empty name.
                    val iconName = host.mapSceneModeIcon(mode)
                    val option = CameraOptionUi(
                        mode, label,
                        iconName = iconName,
                        selected = mode == current
                    )
                    options.add(option)
                    if (option.selected) {
                        selectedIcon = option.iconName ?: "ic_auto"
                    }
                }
                // Scene is always marked auto, whatever mode is stored.
                CameraControlUi(
                    "SCENE", "SCENE", selectedIcon,
                    isModeAuto = true,
                    options = options
                )
            } else {
                null
            }
        } catch (e: Exception) {
            e.message
            null
        }

        val effect: CameraControlUi? = try {
            val colorEffects = preview.getSupportedColorEffects()
            // A null list of effects means no effect control. An empty list still gives a control,
            // with no options.
            if (colorEffects != null) {
                val options = ArrayList<CameraOptionUi>()
                for (item in colorEffects) {
                    val mode = item!!
                    val activity = host.activityRef.get()
                    var label = ""
                    if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                        val holder = activity
                        if (holder != null) {
                            val resId = when (mode) {
                                "blackboard" -> R.string.color_effect_blackboard
                                "aqua" -> R.string.color_effect_aqua
                                "mono" -> R.string.color_effect_mono
                                "none" -> R.string.color_effect_none
                                "sepia" -> R.string.color_effect_sepia
                                "whiteboard" -> R.string.color_effect_whiteboard
                                "negative" -> R.string.color_effect_negative
                                "solarize" -> R.string.color_effect_solarize
                                "posterize" -> R.string.color_effect_posterize
                                else -> -1
                            }
                            label = (if (resId != -1) holder.resources.getString(resId) else mode) ?: ""
                        }
                    }
                    val icon = host.mapColorEffectIcon(mode)
                    val iconName = if (icon.isEmpty()) "ic_auto" else icon
                    // Effect options mark no selection, and the control's icon below is fixed
                    // whatever effect is active.
                    options.add(CameraOptionUi(mode, label, iconName = iconName))
                }
                CameraControlUi(
                    "EFFECT", "EFFECT", "color_effect_negative",
                    isModeAuto = true,
                    options = options
                )
            } else {
                null
            }
        } catch (e: Exception) {
            e.message
            null
        }

        val zoom: CameraControlUi? = if (preview.supportsZoom()) {
            val ratios = preview.zoomSteps
            // Sorting first makes the range run from the smallest to the largest ratio, whatever
            // order zoomSteps comes in.
            val sorted = ratios.sorted()
            // Ratios are held as percentages, so 100 becomes 1.0 and 250 becomes 2.5.
            val scaled = ArrayList<Float>(sorted.size)
            for (ratio in sorted) {
                scaled.add(ratio / 100.0f)
            }
            // An empty zoomSteps also passes the size check below and gives a ZOOM control with an
            // empty range.
            val zoomRatios = ArrayList<Float>()
            scaled.toCollection(zoomRatios)
            // Exactly one zoom ratio gives no zoom control.
            if (zoomRatios.size != 1) {
                try {
                    // Only this read is guarded. An exception from supportsZoom or zoomSteps
                    // leaves buildControls.
                    val currentZoom = preview.getZoomRatio()
                    CameraControlUi(
                        "ZOOM", "ZOOM", "outline_zoom_in_24",
                        valueRange = zoomRatios,
                        realValue = currentZoom
                    )
                } catch (e: Exception) {
                    e.message
                    null
                }
            } else {
                null
            }
        } else {
            null
        }

        // listOfNotNull keeps the order written here and drops every control that came out null.
        var controls: List<CameraControlUi> =
            listOfNotNull(exposure, iso, shutter, whiteBalance, focus, scene, effect, zoom)
        // A non-empty list is written through controlsStore's repository and then returned.
        if (!controls.isEmpty()) {
            (controlsStore as ObserveByKeyUseCase).saveControls(controls)
            return controls
        }
        // nothing available from the camera, fall back to the stored controls
        val saved = (settings as CameraSettingsUseCase).observeControls().first()
        if (saved != null && !saved.isEmpty()) {
            // toList copies the saved collection into the list that is returned.
            controls = saved.toList()
        }
        // If the saved list is also missing or empty, the empty list is returned.
        return controls
    }
}

/*
 * Builds the whole list of settings entries for the camera settings screen, one CameraConfig per
 * preference, in a fixed group order: theme, camera, image, recording, audio, monitor, storage and
 * controls. buildCameraConfigs is the only method that assembles the list. It reads current values
 * from app.preferences, from the default SharedPreferences and from AppState helpers, checks what
 * the preview supports, and passes keys, resource ids, defaults and LHS-dependent premium flags to
 * the PanoramaStitcher builders. Entries whose options are computed at run time are built as
 * CameraConfig directly. Three CameraConfigBuilder2 instances supply the flash, photo and video
 * entries, the small build*Config helpers supply the controls group, and entries that do not apply
 * to the current mode or device appear as null.
 */
package com.renvivo.camera.manual.compose.features.main.camera

import android.content.Context
import android.preference.PreferenceManager
import app.camera.bridge.AppState
import app.camera.bridge.PrefKeys
import camera.ui.CameraPreview
import com.s2olstice.auraraw.camera.R
import app.camera.bridge.AppState.PhotoMode
import app.camera.bridge.cameraKey
import app.camera.bridge.getPhotoMode
import app.camera.bridge.getVideoCaptureRates
import app.camera.bridge.imageQuality
import app.camera.bridge.isAudioControlEnabled
import app.camera.bridge.isAutoStabilise
import app.camera.bridge.isFaceDetectionDisabled
import app.camera.bridge.isPhotoVideoRecordingEnabled
import app.camera.bridge.isShutterSoundEnabled
import app.camera.bridge.isSupported
import app.camera.bridge.peakingSupport
import app.camera.bridge.videoFps
import camera.ui.fps
import camera.ui.supportsHighSpeed
import camera.ui.supportsPhotoVideoRecording
import camera.ui.supportsStabilization
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.ConfigGroup
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption
import kotlin.math.abs
import app.camera.lambdas.PanoramaStitcher
import app.camera.lambdas.PanoramaStitcher.buildToggleConfig
import app.camera.lambdas.PanoramaStitcher.buildToggleConfigWithDefaults
import app.usecase.CameraQueryUseCase
import app.usecase.CameraSettingsUseCase

/**
 * The two use cases are not kept as properties. They are only handed to the three
 * CameraConfigBuilder2 instances below, so every instance receives the same pair.
 */
class CameraConfigBuilder(
    queryUseCase: CameraQueryUseCase,
    settingsUseCase: CameraSettingsUseCase
) {
    /**
     * Used once per build, for loadPhotoConfig in the IMAGE group. It is a separate instance from
     * the other two, so any state it holds is not shared with them.
     */
    val imageConfigBuilder = CameraConfigBuilder2(queryUseCase, settingsUseCase)

    /**
     * Used once per build, for loadVideoConfig in the RECORDING group, which is the only loader
     * that also receives LHS.
     */
    val recordingConfigBuilder = CameraConfigBuilder2(queryUseCase, settingsUseCase)

    /**
     * Used once per build, for loadFlashConfig in the CAMERA group, which receives only context,
     * preview and the group.
     */
    val generalConfigBuilder = CameraConfigBuilder2(queryUseCase, settingsUseCase)

    /**
     * Rebuilds every entry from the current preference values on each call, so calling it again
     * after a change gives fresh defaults and selections. Because it is suspend, it must run in a
     * coroutine, and the three loaders run one after another in group order. LHS is passed as
     * switchDisable = !LHS or locked = LHS to several builders. When LHS is false, capture rates
     * above 120 and frame rates above 60 are marked premium, and those two entries get isPremium =
     * true.
     */
    suspend fun buildCameraConfigs(
        context: Context,
        app: AppState,
        preview: CameraPreview,
        LHS: Boolean
    ): List<CameraConfig?> {

        // The element type is nullable and nulls are never filtered out, so consumers must skip
        // them. The conditional entries below (burst mode, photo-video recording and video
        // stabilisation) add a null instead of an entry when they do not apply.
        val configs = ArrayList<CameraConfig?>()


        // The theme colour entry always comes first, and it is the only entry in its group. Its
        // default is the stored colour, so the entry shows the current choice. Since the fallback
        // is non-null, getString returns the fallback when the key is absent, and the !! asserts
        // the result is non-null.
        configs.add(
            PanoramaStitcher.buildChoiceConfig(
                context,
                "preference_theme_color",
                app.preferences.getString("preference_theme_color", "#FFD740")!!,
                R.array.preference_theme_color_entries,
                R.array.preference_theme_color_values,
                R.string.preference_theme_color,
                R.string.preference_theme_color,
                groupName = ConfigGroup.THEME.name,
                icon = R.drawable.baseline_color_lens
            )
        )

        // Arrays.asList over the spread array keeps the argument order and any nulls, and addAll
        // appends them after the theme entry. Camera group: the flash entry from
        // generalConfigBuilder, the mirror choice, then five toggles. The face detection default
        // is forced to false whenever app.isFaceDetectionDisabled is set. Otherwise it is the
        // stored boolean, falling back to false. Fast burst falls back to true, while dummy
        // capture and fake flash fall back to false.
        configs.addAll(
            java.util.Arrays.asList(*
                arrayOf(

                    generalConfigBuilder.loadFlashConfig(context, preview, ConfigGroup.CAMERA),

                    PanoramaStitcher.buildChoiceConfig(
                        context,
                        key = "preference_front_camera_mirror",
                        defaultValue = "preference_front_camera_mirror_no",
                        entriesRes = R.array.preference_front_camera_mirror_entries,
                        valuesRes = R.array.preference_front_camera_mirror_values,
                        titleRes = R.string.preference_front_camera_mirror,
                        shortTitleRes = R.string.preference_front_camera_mirror_summary,
                        groupName = ConfigGroup.CAMERA.name
                    ),

                    buildToggleConfigWithDefaults(
                        context = context,
                        key = "preference_auto_stabilise",
                        title = context.getString(R.string.preference_auto_stabilise),
                        shortTitle = context.getString(R.string.preference_auto_stabilise),
                        summary = context.getString(R.string.preference_auto_stabilise_summary),
                        defaultValue = app.isAutoStabilise(),
                        groupName = ConfigGroup.CAMERA.name,
                        icon = R.drawable.ic_stabilization,
                        iconDrawable = "ic_stabilization"
                    ),

                    buildToggleConfigWithDefaults(
                        context = context,
                        key = "preference_face_detection",
                        title = context.getString(R.string.preference_face_detection),
                        shortTitle = context.getString(R.string.preference_face_detection),
                        summary = context.getString(R.string.preference_face_detection_summary),
                        defaultValue =
                            if (app.isFaceDetectionDisabled) false
                            else app.preferences.getBoolean("preference_face_detection", false),
                        groupName = ConfigGroup.CAMERA.name,
                        icon = R.drawable.outline_face_24,
                        iconDrawable = "outline_face_24"
                    ),

                    buildToggleConfigWithDefaults(
                        context = context,
                        key = "preference_camera2_dummy_capture_hack",
                        title = context.getString(R.string.preference_camera2_dummy_capture_hack),
                        shortTitle = context.getString(R.string.preference_camera2_dummy_capture_hack),
                        summary = context.getString(R.string.preference_camera2_dummy_capture_hack_summary),
                        defaultValue = app.preferences.getBoolean("preference_camera2_dummy_capture_hack", false),
                        groupName = ConfigGroup.CAMERA.name
                    ),

                    buildToggleConfigWithDefaults(
                        context = context,
                        key = "preference_camera2_fast_burst",
                        title = context.getString(R.string.preference_camera2_fast_burst),
                        shortTitle = context.getString(R.string.preference_camera2_fast_burst),
                        summary = context.getString(R.string.preference_camera2_fast_burst_summary),
                        defaultValue = app.preferences.getBoolean("preference_camera2_fast_burst", true),
                        groupName = ConfigGroup.CAMERA.name
                    ),

                    buildToggleConfigWithDefaults(
                        context = context,
                        key = "preference_camera2_fake_flash",
                        title = context.getString(R.string.preference_camera2_fake_flash),
                        shortTitle = context.getString(R.string.preference_camera2_fake_flash),
                        summary = context.getString(R.string.preference_camera2_fake_flash_summary),
                        defaultValue = app.preferences.getBoolean("preference_camera2_fake_flash", false),
                        groupName = ConfigGroup.CAMERA.name
                    )
                )
            ),
        )

        // Image group. The photo entry comes from imageConfigBuilder. The quality default is
        // app.imageQuality() turned into a string, so it only preselects an option if that text
        // matches a value in the quality values array. Raw and pre-shots pass switchDisable = !LHS
        // and locked = LHS. The burst mode entry becomes null when the photo mode is Panorama.
        // Entries that pass summaryRes = 0 give Android's null resource id instead of a summary
        // string.
        configs.addAll(
            java.util.Arrays.asList(*
                arrayOf(

                    imageConfigBuilder.loadPhotoConfig(
                        context,
                        app,
                        preview,
                        ConfigGroup.IMAGE
                    ),

                    PanoramaStitcher.buildChoiceConfig(
                        context,
                        key = "preference_quality",
                        defaultValue = app.imageQuality().toString(),
                        entriesRes = R.array.preference_image_quality_entries,
                        valuesRes = R.array.preference_image_quality_values,
                        titleRes = R.string.preference_quality,
                        shortTitleRes = R.string.preference_quality,
                        summaryRes = R.string.preference_quality_summary,
                        iconDrawable = "high_quality_24dp",
                        icon = R.drawable.high_quality_24dp,
                        groupName = ConfigGroup.IMAGE.name
                    ),

                    PanoramaStitcher.buildChoiceConfig(
                        context,
                        key = "preference_image_format",
                        defaultValue = "preference_image_format_jpeg",
                        entriesRes = R.array.preference_image_format_entries,
                        valuesRes = R.array.preference_image_format_values,
                        titleRes = R.string.preference_format,
                        shortTitleRes = R.string.preference_format,
                        summaryRes = R.string.preference_image_format_summary,
                        icon = R.drawable.ic_file,
                        groupName = ConfigGroup.IMAGE.name,
                        iconDrawable = "ic_file",
                    ),

                    PanoramaStitcher.buildChoiceConfig(
                        context,
                        key = "preference_raw",
                        defaultValue = "preference_raw_no",
                        entriesRes = R.array.preference_raw_entries,
                        valuesRes = R.array.preference_raw_values,
                        titleRes = R.string.preference_raw,
                        shortTitleRes = R.string.preference_raw,
                        summaryRes = 0,
                        iconDrawable = "ic_raw",
                        groupName = ConfigGroup.IMAGE.name,
                        icon = R.drawable.ic_raw,
                        switchDisable = !LHS,
                        switchEntriesRes = R.array.preference_raw_premiums,
                        locked = LHS,
                    ),

                    PanoramaStitcher.buildChoiceConfig(
                        context,
                        key = "preference_nr_save",
                        defaultValue = "preference_nr_save_no",
                        entriesRes = R.array.preference_nr_save_entries,
                        valuesRes = R.array.preference_nr_save_values,
                        titleRes = R.string.preference_nr_save,
                        shortTitleRes = R.string.preference_nr_save,
                        summaryRes = R.string.preference_nr_save_summary,
                        groupName = ConfigGroup.IMAGE.name
                    ),

                    PanoramaStitcher.buildChoiceConfig(
                        context,
                        key = "preference_photo_optimise_focus",
                        defaultValue = "preference_photo_optimise_focus_latency",
                        entriesRes = R.array.preference_photo_optimise_focus_entries,
                        valuesRes = R.array.preference_photo_optimise_focus_values,
                        titleRes = R.string.preference_photo_optimise_focus,
                        shortTitleRes = R.string.preference_photo_optimise_focus,
                        summaryRes = R.string.preference_photo_optimise_focus_summary,
                        groupName = ConfigGroup.IMAGE.name
                    ),

                    if (app.getPhotoMode() == PhotoMode.Panorama) null
                    else PanoramaStitcher.buildChoiceConfig(
                        context,
                        key = "preference_burst_mode",
                        defaultValue = "1",
                        entriesRes = R.array.preference_burst_mode_entries,
                        valuesRes = R.array.preference_burst_mode_values,
                        titleRes = R.string.preference_burst_mode,
                        shortTitleRes = R.string.preference_burst_mode,
                        summaryRes = 0,
                        icon = R.drawable.outline_repeat,
                        iconDrawable = "outline_repeat",
                        groupName = ConfigGroup.IMAGE.name
                    ),


                    PanoramaStitcher.buildChoiceConfig(
                        context,
                        key = "preference_expo_bracketing_n_images",
                        defaultValue = "3",
                        entriesRes = R.array.preference_expo_bracketing_n_images_entries,
                        valuesRes = R.array.preference_expo_bracketing_n_images_values,
                        titleRes = R.string.preference_expo_bracketing_n_images,
                        shortTitleRes = R.string.preference_expo_bracketing_n_images,
                        summaryRes = R.string.preference_expo_bracketing_n_images_summary,
                        groupName = ConfigGroup.IMAGE.name
                    ),


                    PanoramaStitcher.buildChoiceConfig(
                        context,
                        key = "preference_expo_bracketing_stops",
                        defaultValue = "2",
                        entriesRes = R.array.preference_expo_bracketing_stops_entries,
                        valuesRes = R.array.preference_expo_bracketing_stops_values,
                        titleRes = R.string.preference_expo_bracketing_stops,
                        shortTitleRes = R.string.preference_expo_bracketing_stops,
                        summaryRes = R.string.preference_expo_bracketing_stops_summary,
                        groupName = ConfigGroup.IMAGE.name
                    ),


                    PanoramaStitcher.buildChoiceConfig(
                        context,
                        key = "preference_hdr_tonemapping",
                        defaultValue = "preference_hdr_tonemapping_default",
                        entriesRes = R.array.preference_hdr_tonemapping_entries,
                        valuesRes = R.array.preference_hdr_tonemapping_values,
                        titleRes = R.string.preference_hdr_tonemapping,
                        shortTitleRes = R.string.preference_hdr_tonemapping,
                        summaryRes = R.string.preference_hdr_tonemapping_summary,
                        groupName = ConfigGroup.IMAGE.name
                    ),


                    PanoramaStitcher.buildChoiceConfig(
                        context,
                        key = "preference_hdr_contrast_enhancement",
                        defaultValue = "preference_hdr_contrast_enhancement_smart",
                        entriesRes = R.array.preference_hdr_contrast_enhancement_entries,
                        valuesRes = R.array.preference_hdr_contrast_enhancement_values,
                        titleRes = R.string.preference_hdr_contrast_enhancement,
                        shortTitleRes = R.string.preference_hdr_contrast_enhancement,
                        summaryRes = R.string.preference_hdr_contrast_enhancement_summary,
                        groupName = ConfigGroup.IMAGE.name
                    ),


                    run {
                        // Pre-shots read the default SharedPreferences directly rather than
                        // app.preferences, and the value read here only drives isEnabled.
                        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
                        // Falls back to the off value when the key is absent, so a fresh install
                        // reads as off.
                        val saveVal = prefs.getString("preference_save_preshots", "preference_save_preshots_off")

                        // The default passed in is always the off value, while isEnabled comes
                        // from the stored value. isEnabled is true only for the exact string
                        // "preference_save_preshots_on". Any other stored text, or null, gives
                        // false.
                        PanoramaStitcher.buildChoiceConfig(
                            context = context,
                            key = "preference_save_preshots",
                            defaultValue = "preference_save_preshots_off",
                            entriesRes = R.array.preference_save_preshots_entries,
                            valuesRes = R.array.preference_save_preshots_values,
                            titleRes = R.string.preference_save_preshots,
                            shortTitleRes = R.string.preference_save_preshots,
                            summaryRes = R.string.preference_save_preshots_summary,
                            icon = R.drawable.ic_live_photo,
                            iconDrawable = "ic_live_photo",
                            groupName = ConfigGroup.IMAGE.name,
                            isEnabled = saveVal == "preference_save_preshots_on",
                            switchDisable = !LHS,
                            locked = LHS
                        )
                    }
                )
            )
        )


        // Recording group, in this order: the video entry from recordingConfigBuilder (with LHS
        // passed on), bitrate, capture rate, frame rate, output format, log, gamma, max duration,
        // restart, max file size, four switches, the flash toggle, then two toggles that become
        // null when the preview lacks photo-video recording or stabilisation. Bitrate and log pass
        // switchDisable = !LHS and locked = LHS. Gamma and force-4K pass only switchDisable =
        // !LHS.
        configs.addAll(
            java.util.Arrays.asList(*
                arrayOf(

                    recordingConfigBuilder.loadVideoConfig(
                        context,
                        app,
                        preview,
                        ConfigGroup.RECORDING,
                        LHS
                    ),


                    PanoramaStitcher.buildChoiceConfig(
                        context,
                        "preference_video_bitrate",
                        app.preferences.getString(
                            "preference_video_bitrate",
                            "default"
                        )!!,
                        entriesRes = R.array.preference_video_bitrate_entries,
                        valuesRes = R.array.preference_video_bitrate_values,
                        titleRes = R.string.preference_video_bitrate,
                        shortTitleRes = R.string.preference_video_bitrate,
                        summaryRes = R.string.preference_video_bitrate_summary,
                        icon = R.drawable.ic_bitrate,
                        iconDrawable = "ic_bitrate",
                        groupName = ConfigGroup.RECORDING.name,
                        switchDisable = !LHS,
                        switchEntriesRes = R.array.preference_video_bitrate_premiums,
                        locked = LHS
                    ),


                    run {

                        // The id is read from the preview at build time. If the list is rebuilt
                        // for a different camera id, the entry uses that camera's key and stored
                        // rate.
                        val cameraId = preview.getCameraId()
                        // The key depends on both the camera id and the physical camera
                        // (app.cameraKey), so each camera keeps its own capture rate. The config below is stored
                        // under this key, not under a fixed name.
                        val captureRateKey = PrefKeys.captureRateKey(cameraId, app.cameraKey)

                        // Stays empty unless more than one rate is supported. The config at the
                        // end of this block is returned either way, with no options in the empty
                        // case.
                        var captureRates: MutableList<ConfigOption> = mutableListOf()

                        // The elements are nullable floats. The loop below maps a null element to
                        // 0 for the integer part and for the rate.
                        val supported = app.getVideoCaptureRates()

                        // With zero or one supported rate there is nothing to choose, so no
                        // options are built. For example, a list of just 1.0 yields an entry with
                        // an empty option list.
                        if (supported.size > 1) {

                            // This fallback applies both when the key has never been written (the
                            // getFloat default) and when the read throws.
                            var currentValue = 1.0f

                            try {

                                val prefs = PreferenceManager.getDefaultSharedPreferences(context)

                                // The rate is stored as a float (CameraPrefs.saveConfig). A value of
                                // another type throws, and the catch then leaves currentValue at 1.0f.
                                currentValue = prefs.getFloat(captureRateKey, 1.0f)

                            } catch (e: Exception) {

                                // The message is read and dropped. Nothing is logged or rethrown,
                                // so a bad stored value quietly falls back.
                                e.message
                            }

                            // Builds one option per supported rate, in the order
                            // getVideoCaptureRates returns them. Duplicate rates would produce
                            // duplicate options, all selected if they equal the stored value.
                            for (f in supported) {

                                // The integer part is used only for the premium threshold, and the
                                // fraction is cut off. For example, 120.5 becomes 120, which is
                                // not above 120 and so is not locked.
                                val i = f?.toInt() ?: 0

                                // Substitutes 0 for a null rate. Then |1 - 0| = 1, so a null
                                // element never counts as normal speed.
                                val rate = f ?: 0f

                                // Distance of the rate from 1.0. For example, rate 0.5 gives 0.5,
                                // rate 4.0 gives 3.0, and rate 1.0 gives 0.
                                val icon = abs(1.0f - rate).toDouble()

                                // The tolerance lets a float that is a hair off 1.0 still count as
                                // normal speed. Example: 1.0f shows the localised normal label,
                                // 0.25f shows "0.25x", and 4.0f shows "4.0x" because Float's
                                // string form keeps the trailing ".0".
                                val title: String = if (icon < 1.0E-5) {

                                    context.getString(R.string.preference_video_capture_rate_normal)

                                } else {

                                    "${f}x"
                                }

                                // Example with LHS false: 240.0 gives i = 240, which is above 120,
                                // so the option is locked, while 120.0 is not locked. With LHS
                                // true, no rate is ever locked.
                                val locked: Boolean = !LHS && i > 120

                                // The same flag becomes the option's isPremium, so locked and
                                // premium always agree for capture rates.
                                val switchDisable = locked

                                val tag = ""

                                // The stored option value is the float's string form, for example
                                // "0.5" or "1.0". A null element gives the text "null".
                                val value = f.toString()

                                // Example: a locked 240.0 is labelled "240.0x (PRO)". Unlocked
                                // options append the empty tag, so their label equals the title.
                                val label = title + (if (locked) " (PRO)" else tag)

                                // Compares floats exactly. This works because the stored rate and
                                // the options are both floats, so a stored 0.5f matches option
                                // 0.5f. If the stored rate is not in the supported list, no option
                                // is selected. The 1.0f fallback selects the normal-speed option
                                // whenever 1.0 is among the supported rates.
                                val isSelected = f == currentValue
                                captureRates.add(
                                    ConfigOption(
                                        label = label,
                                        value = value,
                                        selected = isSelected,
                                        isPremium = switchDisable
                                    )
                                )

                            }

                        }

                        // Built even when the option list is empty. It is keyed by the per-camera
                        // key rather than a fixed name. isPremium is !LHS for the entry as a
                        // whole, whatever the individual option flags are.
                        CameraConfig(
                            key = captureRateKey,
                            title = context.getString(R.string.preference_video_capture_rate),
                            shortTitle = context.getString(R.string.preference_video_capture_rate),
                            type = "Choice",
                            options = ArrayList(captureRates),
                            groupName = ConfigGroup.RECORDING.name,
                            isPremium = !LHS
                        )
                    },


                    run {

                        // 240 is offered only when the preview supports high speed. Both lists are
                        // ascending and start with 0, which becomes the Default entry.
                        val entries = if (preview.supportsHighSpeed) {

                            arrayListOf(0, 15, 24, 25, 30, 60, 96, 100, 120, 240)

                        } else {

                            // Without high speed the top rate is 120, so only 96, 100 and 120 can
                            // be PRO-locked in this list.
                            arrayListOf(
                                    0,
                                    15,
                                    24,
                                    25,
                                    30,
                                    60,
                                    96,
                                    100,
                                    120
                                )
                        }

                        // The value from app.videoFps() is what each frame-rate option is
                        // compared with below. Options are matched against it as plain strings.
                        var video_fps = app.videoFps()

                        // Only the comparison below uses this mapping. The stored "default"
                        // becomes "0" so that the first option (value 0) is checked. The option's
                        // own value stays "default", matching what is stored.
                        if (video_fps == "default") {
                            video_fps = "0"
                        }

                        // Maps each rate to one option, keeping the ascending order of the list,
                        // so the result has 10 or 9 options.
                        val entriesList = entries.map { value ->
                            val isSupported = if (preview.supportsHighSpeed) {
                                // preview.fps is asked with the rate as a decimal string such as
                                // "120". It is never asked when the preview lacks high speed, and
                                // then no option gets the (HS) mark. The result only changes the
                                // label, not whether the option is offered.
                                if (preview.fps(value.toString())) {
                                    true
                                } else {
                                    false
                                }
                            } else {
                                false
                            }
                            // Example with LHS false: 96, 100, 120 and 240 are locked, while 60
                            // and below are not. Rate 0 (Default) is never locked.
                            val isLocked: Boolean = !LHS && value > 60
                            val switchDisable = isLocked


                            // Rate 0 gets the value "default". Every other rate gets its decimal
                            // text, for example 30 gives "30".
                            val valueLabel = if (value == 0) "default" else value.toString()
                            // Example: 120 with high speed support is titled "120 FPS (HS)". With
                            // LHS false it is labelled "120 FPS (HS) (PRO)" once the suffix below
                            // is added. Rate 0 is always titled "Default".
                            val title = if (valueLabel == "default") "Default"
                            else "$valueLabel FPS${if (isSupported) " (HS)" else ""}"
                            // Compares value.toString(), not valueLabel, so the Default option
                            // compares as "0", which is why "default" was mapped to "0" above. A
                            // stored rate that is not in the list, such as "50", leaves every
                            // option unchecked.
                            val checked = value.toString() == video_fps

                            ConfigOption(
                                label = title + if (isLocked) " (PRO)" else "",
                                value = valueLabel,
                                selected = checked,
                                isPremium = switchDisable
                            )
                        }.toMutableList()

                        // Stored under the fixed key "preference_video_fps", unlike the capture
                        // rate's per-camera key. isPremium is !LHS whatever the per-option flags
                        // are.
                        CameraConfig(
                            key = "preference_video_fps",
                            title = context.getString(R.string.preference_video_fps),
                            shortTitle = context.getString(R.string.preference_video_fps_short),
                            summary = context.getString(R.string.preference_video_fps_summary),
                            type = "Choice",
                            options = ArrayList(entriesList),
                            icon = R.drawable.ic_fps,
                            groupName = ConfigGroup.RECORDING.name,
                            isPremium = !LHS
                        )
                    },


                    PanoramaStitcher.buildChoiceConfig(
                        context,
                        key = "preference_video_output_format",
                        defaultValue = "preference_video_output_format_default",
                        entriesRes = R.array.preference_video_output_format_entries,
                        valuesRes = R.array.preference_video_output_format_values,
                        titleRes = R.string.preference_video_format,
                        shortTitleRes = R.string.preference_format,
                        summaryRes = R.string.preference_video_output_format_summary,
                        icon = R.drawable.outline_video_file_24,
                        iconDrawable = "outline_video_file_24",
                        groupName = ConfigGroup.RECORDING.name
                    ),


                    PanoramaStitcher.buildChoiceConfig(
                        context = context,
                        key = "preference_video_log",
                        defaultValue = "off",
                        entriesRes = R.array.preference_video_log_entries,
                        valuesRes = R.array.preference_video_log_values,
                        titleRes = R.string.preference_video_log,
                        shortTitleRes = R.string.preference_video_log_short,
                        summaryRes = R.string.preference_video_log_summary,
                        icon = R.drawable.ic_video_log,
                        iconDrawable = "ic_video_log",
                        groupName = ConfigGroup.RECORDING.name,
                        switchDisable = !LHS,
                        switchEntriesRes = R.array.preference_video_log_premiums,
                        locked = LHS
                    ),


                    PanoramaStitcher.buildChoiceConfig(
                        context = context,
                        key = "preference_video_profile_gamma",
                        defaultValue = "2.2",
                        entriesRes = R.array.preference_video_profile_gamma_entries,
                        valuesRes = R.array.preference_video_profile_gamma_values,
                        titleRes = R.string.preference_video_profile_gamma,
                        shortTitleRes = R.string.preference_video_profile_gamma_short,
                        summaryRes = R.string.preference_video_profile_gamma_summary,
                        iconDrawable = "video_label_24dp",
                        icon = R.drawable.video_label_24dp,
                        groupName = ConfigGroup.RECORDING.name,
                        switchDisable = !LHS
                    ),


                    PanoramaStitcher.buildChoiceConfig(
                        context = context,
                        key = "preference_video_max_duration",
                        defaultValue = "0",
                        entriesRes = R.array.preference_video_max_duration_entries,
                        valuesRes = R.array.preference_video_max_duration_values,
                        titleRes = R.string.preference_video_max_duration,
                        shortTitleRes = R.string.preference_video_max_duration,
                        summaryRes = R.string.preference_video_max_duration_summary,
                        iconDrawable = "video_label_24dp",
                        icon = R.drawable.video_label_24dp,
                        groupName = ConfigGroup.RECORDING.name,
                    ),

                    PanoramaStitcher.buildChoiceConfig(
                        context = context,
                        key = "preference_video_restart",
                        defaultValue = "0",
                        entriesRes = R.array.preference_video_restart_entries,
                        valuesRes = R.array.preference_video_restart_values,
                        titleRes = R.string.preference_video_restart,
                        shortTitleRes = R.string.preference_video_restart,
                        summaryRes = R.string.preference_video_restart_summary,
                        iconDrawable = "video_label_24dp",
                        icon = R.drawable.video_label_24dp,
                        groupName = ConfigGroup.RECORDING.name
                    ),

                    PanoramaStitcher.buildChoiceConfig(
                        context = context,
                        key = "preference_video_max_filesize",
                        defaultValue = "0",
                        entriesRes = R.array.preference_video_max_filesize_entries,
                        valuesRes = R.array.preference_video_max_filesize_values,
                        titleRes = R.string.preference_video_max_filesize,
                        shortTitleRes = R.string.preference_video_max_filesize,
                        summaryRes = R.string.preference_video_max_filesize_summary,
                        iconDrawable = "video_label_24dp",
                        icon = R.drawable.video_label_24dp,
                        groupName = ConfigGroup.RECORDING.name,
                    ),

                    PanoramaStitcher.buildSwitchConfig(
                        context = context,
                        key = "preference_video_restart_max_filesize",
                        defaultValue = true,
                        titleRes = R.string.preference_video_restart_max_filesize,
                        shortTitleRes = R.string.preference_video_restart_max_filesize,
                        summaryRes = R.string.preference_video_restart_max_filesize_summary,
                        iconDrawable = "video_label_24dp",
                        icon = R.drawable.video_label_24dp,
                        groupName = ConfigGroup.RECORDING.name
                    ),


                    PanoramaStitcher.buildSwitchConfig(
                        context = context,
                        key = "preference_lock_video",
                        defaultValue = false,
                        titleRes = R.string.preference_lock_video,
                        shortTitleRes = R.string.preference_lock_video,
                        summaryRes = R.string.preference_lock_video_summary,
                        iconDrawable = "flash_on_24dp",
                        icon = R.drawable.flash_on_24dp,
                        groupName = ConfigGroup.RECORDING.name
                    ),


                    PanoramaStitcher.buildSwitchConfig(
                        context = context,
                        key = "preference_video_low_power_check",
                        defaultValue = true,
                        titleRes = R.string.preference_video_low_power_check,
                        shortTitleRes = R.string.preference_video_low_power_check,
                        summaryRes = R.string.preference_video_low_power_check_summary,
                        iconDrawable = "flash_on_24dp",
                        icon = R.drawable.flash_on_24dp,
                        groupName = ConfigGroup.RECORDING.name
                    ),


                    PanoramaStitcher.buildSwitchConfig(
                        context = context,
                        key = "preference_force_video_4k",
                        defaultValue = false,
                        titleRes = R.string.preference_force_video_4k,
                        shortTitleRes = R.string.preference_force_video_4k,
                        summaryRes = R.string.preference_force_video_4k_summary,
                        iconDrawable = "flash_on_24dp",
                        icon = R.drawable.flash_on_24dp,
                        groupName = ConfigGroup.RECORDING.name,
                        switchDisable = !LHS
                    ),

                    buildToggleConfigWithDefaults(
                        context = context,
                        key = "preference_video_flash",
                        title = context.getString(R.string.preference_video_flash),
                        shortTitle = context.getString(R.string.preference_video_flash_short),
                        summary = context.getString(R.string.preference_video_flash_summary),
                        defaultValue = app.preferences.getBoolean("preference_video_flash", false),
                        groupName = ConfigGroup.RECORDING.name,
                        icon = R.drawable.flash_on_24dp,
                        iconDrawable = "flash_on_24dp"
                    ),

                    if (!preview.supportsPhotoVideoRecording()) null else
                        buildToggleConfigWithDefaults(
                            context = context,
                            key = "preference_camera2_photo_video_recording",
                            title = context.getString(R.string.preference_camera2_photo_video_recording),
                            shortTitle = context.getString(R.string.preference_camera2_photo_video_recording),
                            summary = context.getString(R.string.preference_camera2_photo_video_recording_summary),
                            defaultValue = app.isPhotoVideoRecordingEnabled(),
                            groupName = ConfigGroup.RECORDING.name
                        ),

                    if (preview.supportsStabilization)
                        buildToggleConfigWithDefaults(
                            context = context,
                            key = "preference_video_stabilization",
                            title = context.getString(R.string.preference_video_stabilization),
                            shortTitle = context.getString(R.string.preference_video_stabilization_short),
                            summary = context.getString(R.string.preference_video_stabilization_summary),
                            defaultValue = app.preferences.getBoolean("preference_video_stabilization", false),
                            icon = R.drawable.outline_video_stable_24,
                            iconDrawable = "outline_video_stable_24",
                            groupName = ConfigGroup.RECORDING.name
                        )
                    else
                        null,
                )
            )
        )

        // Audio group. Record audio falls back to true, and the source falls back to
        // "audio_src_camcorder". The audio control default comes from app.isAudioControlEnabled()
        // and the shutter sound default from app.isShutterSoundEnabled(). The focus sound default
        // is forced to false in Panorama mode; otherwise it is the stored boolean, falling back to
        // true.
        configs.addAll(
            java.util.Arrays.asList(*arrayOf(
                buildToggleConfigWithDefaults(
                    context = context,
                    key = "preference_record_audio",
                    title = context.getString(R.string.preference_record_audio),
                    shortTitle = context.getString(R.string.preference_record_audio),
                    summary = context.getString(R.string.preference_record_audio_summary),
                    defaultValue = app.preferences.getBoolean("preference_record_audio", true),
                    groupName = ConfigGroup.AUDIO.name,
                    icon = R.drawable.outline_settings_voice_24,
                    iconDrawable = "outline_settings_voice_24"
                ),

                PanoramaStitcher.buildChoiceConfig(
                    context,
                    key = "preference_record_audio_src",
                    defaultValue = "audio_src_camcorder",
                    entriesRes = R.array.preference_record_audio_src_entries,
                    valuesRes = R.array.preference_record_audio_src_values,
                    titleRes = R.string.preference_record_audio_src,
                    shortTitleRes = R.string.preference_record_audio_src,
                    summaryRes = R.string.preference_record_audio_src_summary,
                    iconDrawable = "outline_settings_voice_24",
                    icon = R.drawable.outline_settings_voice_24,
                    groupName = ConfigGroup.AUDIO.name
                ),


                PanoramaStitcher.buildChoiceConfig(
                    context = context,
                    key = "preference_record_audio_channels",
                    defaultValue = "audio_default",
                    entriesRes = R.array.preference_record_audio_channels_entries,
                    valuesRes = R.array.preference_record_audio_channels_values,
                    titleRes = R.string.preference_record_audio_channels,
                    shortTitleRes = R.string.preference_record_audio_channels,
                    summaryRes = R.string.preference_record_audio_channels_summary,
                    iconDrawable = "flash_on_24dp",
                    icon = R.drawable.flash_on_24dp,
                    groupName = ConfigGroup.AUDIO.name
                ),


                buildToggleConfigWithDefaults(
                    context = context,
                    key = "preference_audio_control2",
                    title = context.getString(R.string.preference_audio_control2),
                    shortTitle = context.getString(R.string.preference_audio_control2),
                    summary = context.getString(R.string.preference_audio_control_summary),
                    defaultValue = app.isAudioControlEnabled(),
                    groupName = ConfigGroup.AUDIO.name,
                    icon = R.drawable.ic_noun_audio,
                    iconDrawable = "ic_noun_audio"
                ),

                PanoramaStitcher.buildChoiceConfig(
                    context = context,
                    key = "preference_audio_noise_control_sensitivity",
                    defaultValue = "0",
                    entriesRes = R.array.preference_audio_noise_control_sensitivity_entries,
                    valuesRes = R.array.preference_audio_noise_control_sensitivity_values,
                    titleRes = R.string.preference_audio_noise_control_sensitivity,
                    shortTitleRes = R.string.preference_audio_noise_control_sensitivity,
                    summaryRes = R.string.preference_audio_noise_control_sensitivity_summary,
                    groupName = ConfigGroup.AUDIO.name
                ),

                buildToggleConfigWithDefaults(
                    context = context,
                    key = "preference_shutter_sound",
                    title = context.getString(R.string.preference_shutter_sound),
                    shortTitle = context.getString(R.string.preference_shutter_sound),
                    summary = context.getString(R.string.preference_shutter_sound_summary),
                    defaultValue = app.isShutterSoundEnabled(),
                    groupName = ConfigGroup.AUDIO.name,
                    icon = R.drawable.outline_mobile_sound_24,
                    iconDrawable = "outline_mobile_sound_24"
                ),

                buildToggleConfigWithDefaults(
                    context = context,
                    key = "preference_focus_sound",
                    title = context.getString(R.string.preference_focus_sound),
                    shortTitle = context.getString(R.string.preference_focus_sound),
                    summary = context.getString(R.string.preference_focus_sound),
                    defaultValue = if (app.getPhotoMode() == PhotoMode.Panorama) false else app.preferences.getBoolean("preference_focus_sound", true),
                    groupName = ConfigGroup.AUDIO.name,
                    icon = R.drawable.ic_focus_sound,
                    iconDrawable = "ic_focus_sound"
                )
            ))
        )

        // Monitor group, in order: grid, grid colour, histogram, three zebra entries, focus
        // peaking and its colour, angle line and its colour, max brightness, keep display on and
        // the max-amplitude toggle. Zebra entries and the peaking colour pass switchDisable = !LHS
        // and locked = LHS.
        configs.addAll(
            java.util.Arrays.asList(*arrayOf(

                run {
                    // The result type is nullable, and a null is handled by the ?: fallback when
                    // passed on as the default.
                    val gridValue = PreferenceManager.getDefaultSharedPreferences(context)
                        .getString("preference_grid", "preference_grid_none")
                    // The values and icons arrays are read as parallel arrays. The icon at index i
                    // is taken to belong to the value at index i, so both arrays must list their
                    // items in the same order.
                    val gridValues = context.resources.getStringArray(R.array.preference_grid_values)
                    // Must hold at least one item, because the icon lookup falls back to index 0.
                    val gridIcons = context.resources.getStringArray(R.array.preference_grid_icons)

                    // The default is the stored grid value, and the icon is chosen by position.
                    // When the stored value (or null) is not in the values array, indexOf returns
                    // -1, getOrNull(-1) is null, and the first icon is used. Example: a stored
                    // value equal to values[2] picks icons[2]. Grid passes locked = LHS without a
                    // switchDisable argument.
                    PanoramaStitcher.buildChoiceConfig(
                        context,
                        key = "preference_grid",
                        defaultValue = gridValue ?: "preference_grid_none",
                        entriesRes = R.array.preference_grid_entries,
                        valuesRes = R.array.preference_grid_values,
                        titleRes = R.string.grid,
                        shortTitleRes = R.string.grid,
                        summaryRes = 0,
                        iconDrawable = gridIcons.getOrNull(gridValues.indexOf(gridValue)) ?: gridIcons[0],

                        groupName = ConfigGroup.MONITOR.name,
                        switchEntriesRes = R.array.preference_grid_premiums,

                        locked = LHS
                    )
                },

                run {
                    // Read so that the entry's default shows the stored colour. The same "#ffffff"
                    // fallback is used when the key is absent and by the ?: below.
                    val gridColor = PreferenceManager.getDefaultSharedPreferences(context)
                        .getString("preference_grid_color", "#ffffff")

                    // Passes no switchDisable or locked arguments, so grid colour has no
                    // LHS-dependent flags here.
                    PanoramaStitcher.buildChoiceConfig(
                        context,
                        key = "preference_grid_color",
                        defaultValue = gridColor ?: "#ffffff",
                        entriesRes = R.array.preference_grid_color_entries,
                        valuesRes = R.array.preference_grid_color_values,
                        titleRes = R.string.grid_color,
                        shortTitleRes = R.string.grid_color,
                        summaryRes = 0,
                        icon = R.drawable.baseline_color_lens,
                        iconDrawable = "baseline_color_lens",
                        groupName = ConfigGroup.MONITOR.name
                    )
                },

                run {
                    // Used only for isEnabled. The default passed to the builder is always the
                    // fixed off value.
                    val histogramValue = PreferenceManager.getDefaultSharedPreferences(context)
                        .getString("preference_histogram", "preference_histogram_off")

                    // isEnabled is true for any stored value other than the exact off text,
                    // including a value that is not in the values array. It is false on a fresh
                    // install, where the fallback is the off value.
                    PanoramaStitcher.buildChoiceConfig(
                        context,
                        key = "preference_histogram",
                        defaultValue = "preference_histogram_off",
                        entriesRes = R.array.preference_histogram_entries,
                        valuesRes = R.array.preference_histogram_values,
                        titleRes = R.string.preference_histogram,
                        shortTitleRes = R.string.preference_histogram_short,
                        summaryRes = R.string.preference_histogram_summary,
                        icon = R.drawable.outline_grouped_bar_chart_24,
                        iconDrawable = "outline_grouped_bar_chart_24",
                        groupName = ConfigGroup.MONITOR.name,
                        isEnabled = histogramValue != "preference_histogram_off",
                        switchEntriesRes = R.array.preference_histogram_premiums,
                        locked = LHS
                    )
                },

                PanoramaStitcher.buildChoiceConfig(
                    context,
                    key = "preference_zebra_stripes",
                    defaultValue = "0",
                    entriesRes = R.array.preference_zebra_stripes_entries,
                    valuesRes = R.array.preference_zebra_stripes_values,
                    titleRes = R.string.preference_zebra_stripes,
                    shortTitleRes = R.string.preference_zebra_stripes,
                    summaryRes = R.string.preference_zebra_stripes_summary,
                    icon = R.drawable.key_visualizer,
                    iconDrawable = "key_visualizer",
                    groupName = ConfigGroup.MONITOR.name,
                    switchDisable = !LHS,
                    locked = LHS
                ),

                PanoramaStitcher.buildChoiceConfig(
                    context,
                    key = "preference_zebra_stripes_foreground_color",
                    defaultValue = "#ff000000",
                    entriesRes = R.array.preference_zebra_stripes_foreground_color_entries,
                    valuesRes = R.array.preference_zebra_stripes_foreground_color_values,
                    titleRes = R.string.preference_zebra_stripes_foreground_color,
                    shortTitleRes = R.string.preference_zebra_stripes_foreground_color,
                    summaryRes = R.string.preference_zebra_stripes_foreground_color_summary,
                    icon = R.drawable.baseline_color_lens,
                    iconDrawable = "baseline_color_lens",
                    groupName = ConfigGroup.MONITOR.name,
                    switchDisable = !LHS,
                    locked = LHS
                ),

                PanoramaStitcher.buildChoiceConfig(
                    context,
                    key = "preference_zebra_stripes_background_color",
                    defaultValue = "#ffffffff",
                    entriesRes = R.array.preference_zebra_stripes_background_color_entries,
                    valuesRes = R.array.preference_zebra_stripes_background_color_values,
                    titleRes = R.string.preference_zebra_stripes_background_color,
                    shortTitleRes = R.string.preference_zebra_stripes_background_color,
                    summaryRes = R.string.preference_zebra_stripes_background_color_summary,
                    icon = R.drawable.baseline_color_lens,
                    iconDrawable = "baseline_color_lens",
                    groupName = ConfigGroup.MONITOR.name,
                    switchDisable = !LHS,
                    locked = LHS
                ),

                buildToggleConfig(
                    context,
                    key = "preference_focus_peaking",
                    title = context.getString(R.string.preference_focus_peaking),
                    shortTitle = context.getString(R.string.preference_focus_peaking),
                    summary = context.getString(R.string.preference_focus_peaking_summary),
                    defaultValue = run {
                        // Focus peaking is stored as a string choice but shown here as a toggle,
                        // so the string is folded into a boolean.
                        val peakingString =
                            app.preferences.getString(
                                "preference_focus_peaking",
                                "preference_focus_peaking_off"
                            )
                        // True only when the stored string is not the off value and
                        // app.peakingSupport.isSupported() holds, so an unsupported device always
                        // shows the toggle as off. Kotlin's equals on a nullable String is
                        // null-safe, and a null counts as "not off".
                        !peakingString.equals("preference_focus_peaking_off") && app.peakingSupport.isSupported()
                    },
                    groupName = ConfigGroup.MONITOR.name,
                    icon = R.drawable.center_focus_strong_24dp,
                    iconDrawable = "center_focus_strong_24dp",
                    locked = !LHS
                ),

                PanoramaStitcher.buildChoiceConfig(
                    context,
                    key = "preference_focus_peaking_color",
                    defaultValue = "#ffffff",
                    entriesRes = R.array.preference_angle_highlight_color_entries,
                    valuesRes = R.array.preference_angle_highlight_color_values,
                    titleRes = R.string.preference_focus_peaking_color,
                    shortTitleRes = R.string.preference_focus_peaking_color,
                    summaryRes = R.string.preference_focus_peaking_color_summary,
                    icon = R.drawable.baseline_color_lens,
                    switchDisable = !LHS,
                    locked = LHS,
                    groupName = ConfigGroup.MONITOR.name
                ),

                buildToggleConfigWithDefaults(
                    context,
                    key = "preference_show_angle_line",
                    title = context.getString(R.string.preference_angle_line),
                    shortTitle = context.getString(R.string.preference_angle_line),
                    summary = context.getString(R.string.preference_show_angle_line_summary),
                    defaultValue = app.preferences.getBoolean("preference_show_angle_line", false),
                    groupName = ConfigGroup.MONITOR.name,
                    icon = R.drawable.align_center_24dp,
                    iconDrawable = "align_center_24dp"
                ),

                PanoramaStitcher.buildChoiceConfig(
                    context,
                    key = "preference_angle_highlight_color",
                    defaultValue = "#14e715",
                    entriesRes = R.array.preference_angle_highlight_color_entries,
                    valuesRes = R.array.preference_angle_highlight_color_values,
                    titleRes = R.string.preference_angle_highlight_color,
                    shortTitleRes = R.string.preference_angle_highlight_color,
                    summaryRes = R.string.preference_angle_highlight_color_summary,
                    iconDrawable = "shutter_speed_24dp",
                    icon = R.drawable.shutter_speed_24dp,
                    groupName = ConfigGroup.MONITOR.name
                ),

                buildToggleConfigWithDefaults(
                    context,
                    key = "preference_max_brightness",
                    title = context.getString(R.string.preference_max_brightness),
                    shortTitle = context.getString(R.string.preference_max_brightness),
                    summary = context.getString(R.string.preference_max_brightness_summary),
                    defaultValue = app.preferences.getBoolean("preference_max_brightness", false),
                    groupName = ConfigGroup.MONITOR.name,
                    icon = R.drawable.outline_brightness_7_24,
                    iconDrawable = "outline_brightness_7_24"
                ),

                buildToggleConfigWithDefaults(
                    context,
                    key = "preference_keep_display_on",
                    title = context.getString(R.string.preference_keep_display_on),
                    shortTitle = context.getString(R.string.preference_keep_display_on),
                    summary = context.getString(R.string.preference_keep_display_on_summary),
                    defaultValue = app.preferences.getBoolean("preference_keep_display_on", false),
                    groupName = ConfigGroup.MONITOR.name,
                    icon = R.drawable.outline_phone_android_24,
                    iconDrawable = "outline_phone_android_24"
                ),

                buildToggleConfigWithDefaults(
                    context,
                    key = "preference_show_video_max_amp",
                    title= context.getString(R.string.preference_show_video_max_amp),
                    shortTitle = context.getString(R.string.preference_show_video_max_amp),
                    summary = context.getString(R.string.preference_show_video_max_amp_summary),
                    defaultValue = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(
                        "preference_show_video_max_amp", false),
                    groupName = ConfigGroup.MONITOR.name,
                    icon = R.drawable.sound_eq,
                    iconDrawable = "sound_eq"
                )
            ))
        )

        // This flag decides which key the folder name is read from, and it is also the default of
        // the SAF toggle in the storage group.
        val usingSAF = app.preferences.getBoolean("preference_using_saf", false)

        // Example: with usingSAF true the text comes from "preference_folder_name_saf", otherwise
        // from "preference_save_location". Both keys share the same fallback. The !! works as for
        // the theme colour.
        val saveLocation = app.preferences.getString(
            if (usingSAF) "preference_folder_name_saf" else "preference_save_location",
            "Manual2Cam"
        )!!

        // Storage group. The folder entry is a Text-type CameraConfig built directly. Its key is
        // always "preference_save_location", even when its text came from the SAF key. EXIF
        // removal falls back to the off value.
        configs.addAll(
            java.util.Arrays.asList(*arrayOf(

                CameraConfig(
                    key = "preference_save_location",
                    title = context.getString(R.string.preference_save_location),
                    shortTitle = context.getString(R.string.preference_save_location),
                    summary = context.getString(R.string.preference_save_location_summary),
                    type = "Text",
                    groupName = ConfigGroup.STORAGE.name,
                    text = saveLocation
                ),

                buildToggleConfigWithDefaults(
                    context,
                    key = "preference_using_saf",
                    title = context.getString(R.string.preference_using_saf),
                    shortTitle = context.getString(R.string.preference_using_saf),
                    summary = context.getString(R.string.preference_using_saf_summary),
                    defaultValue = usingSAF,
                    groupName = ConfigGroup.STORAGE.name,
                    icon = R.drawable.outline_storage_24
                ),

                PanoramaStitcher.buildChoiceConfig(
                    context = context,
                    key = "preference_remove_device_exif",
                    defaultValue = "preference_remove_device_exif_off",
                    entriesRes = R.array.preference_remove_device_exif_entries,
                    valuesRes = R.array.preference_remove_device_exif_values,
                    titleRes = R.string.preference_remove_device_exif,
                    shortTitleRes = R.string.preference_remove_device_exif,
                    summaryRes = R.string.preference_remove_device_exif_summary,
                    groupName = ConfigGroup.STORAGE.name
                )
            ))
        )
        // Controls group, built entirely by the helpers below, each given ConfigGroup.CONTROLS.
        // Order: timer, beep, speak, touch capture, volume keys, haptic feedback, location.
        configs.addAll(
            java.util.Arrays.asList(*arrayOf(
                buildTimerConfig(context, ConfigGroup.CONTROLS),
                buildTimerBeepConfig(context, app, ConfigGroup.CONTROLS),
                buildTimerSpeakConfig(context, app, ConfigGroup.CONTROLS),
                buildTouchCaptureConfig(context, ConfigGroup.CONTROLS),
                buildVolumeKeysConfig(context, ConfigGroup.CONTROLS),
                buildHapticFeedbackConfig(context, app, ConfigGroup.CONTROLS),
                buildLocationConfig(context, app, ConfigGroup.CONTROLS)
            ))
        )

        // Returns a new read-only copy, so the ArrayList built here is not handed out.
        return configs.toList()
    }

    /**
     * Toggle whose default is the stored boolean, falling back to true. The group argument only
     * sets groupName, so the caller decides which group the entry lands in.
     */
    fun buildHapticFeedbackConfig(context: Context, app: AppState, contribute: ConfigGroup): CameraConfig {

        return buildToggleConfigWithDefaults(
            context,
            key = "preference_allow_haptic_feedback",
            title = context.getString(R.string.preference_allow_haptic_feedback),
            shortTitle = context.getString(R.string.preference_allow_haptic_feedback),
            summary = context.getString(R.string.preference_allow_haptic_feedback_summary),
            defaultValue = app.preferences.getBoolean("preference_allow_haptic_feedback", true),
            groupName = contribute.name,
            icon = R.drawable.outline_mobile_vibrate_24,
            iconDrawable = "outline_mobile_vibrate_24",
        )
    }

    /**
     * Toggle for recording location. Its default is the stored boolean, falling back to false. The
     * group argument only sets groupName.
     */
    fun buildLocationConfig(
        context: Context,
        app: AppState,
        locationGroup: ConfigGroup
    ): CameraConfig {
        return buildToggleConfigWithDefaults(
            context,
            key = "preference_location",
            title = context.getString(R.string.location),
            shortTitle = context.getString(R.string.location),
            summary = context.getString(R.string.preference_location_summary),
            defaultValue = app.preferences.getBoolean("preference_location", false),
            groupName = locationGroup.name,
            icon = R.drawable.outline_location_on_24,
            iconDrawable = "outline_location_on_24",
        )
    }

    /**
     * Toggle whose default is the stored boolean, falling back to true. The group argument only
     * sets groupName.
     */
    fun buildTimerBeepConfig(
        context: Context,
        app: AppState,
        timerGroup: ConfigGroup
    ): CameraConfig {

        return buildToggleConfigWithDefaults(
            context,
            key = "preference_timer_beep",
            title = context.getString(R.string.preference_timer_beep),
            shortTitle = context.getString(R.string.preference_timer_beep),
            summary = context.getString(R.string.preference_timer_beep_summary),
            defaultValue = app.preferences.getBoolean("preference_timer_beep", true),
            groupName = timerGroup.name,
            icon = R.drawable.timer_24dp,
            iconDrawable = "timer_24dp",
        )
    }

    /**
     * Choice entry with fixed default "0" and summaryRes 0. Despite the parameter name, the caller
     * passes CONTROLS, and the group argument only sets groupName.
     */
    fun buildTimerConfig(
        context: Context,
        cameraGroup: ConfigGroup
    ): CameraConfig {

        return PanoramaStitcher.buildChoiceConfig(
            context = context,
            key = "preference_timer",
            defaultValue = "0",
            entriesRes = R.array.preference_timer_entries,
            valuesRes = R.array.preference_timer_values,
            titleRes = R.string.preference_timer,
            shortTitleRes = R.string.preference_timer,
            summaryRes = 0,
            icon = R.drawable.timer_24dp,
            iconDrawable = "timer_24dp",
            groupName = cameraGroup.name
        )
    }

    /**
     * Choice entry with fixed default "none", with no icon and no LHS flags. The group argument
     * only sets groupName.
     */
    fun buildTouchCaptureConfig(
        context: Context,
        gesturesGroup: ConfigGroup
    ): CameraConfig {
        return PanoramaStitcher.buildChoiceConfig(
            context,
            key = "preference_touch_capture",
            defaultValue = "none",
            entriesRes = R.array.preference_touch_capture_entries,
            valuesRes = R.array.preference_touch_capture_values,
            titleRes = R.string.preference_touch_capture,
            shortTitleRes = R.string.preference_touch_capture,
            summaryRes = R.string.preference_touch_capture_summary,
            groupName = gesturesGroup.name,
        )
    }

    /**
     * Toggle whose default is the stored boolean, falling back to false. Buildtime callers pass
     * CONTROLS, and the group argument only sets groupName.
     */
    fun buildTimerSpeakConfig(
        context: Context,
        app: AppState,
        cameraGroup: ConfigGroup
    ): CameraConfig {

        return buildToggleConfigWithDefaults(
            context,
            key = "preference_timer_speak",
            title = context.getString(R.string.preference_timer_speak),
            shortTitle = context.getString(R.string.preference_timer_speak),
            summary = context.getString(R.string.preference_timer_speak_summary),
            defaultValue = app.preferences.getBoolean("preference_timer_speak", false),
            groupName = cameraGroup.name,
            icon = R.drawable.outline_record_voice_over,
            iconDrawable = "outline_record_voice_over",
        )
    }

    /**
     * Choice entry with fixed default "volume_take_photo", summaryRes 0 and no icon. The group
     * argument only sets groupName.
     */
    fun buildVolumeKeysConfig(
        context: Context,
        contribute: ConfigGroup
    ): CameraConfig {
        return PanoramaStitcher.buildChoiceConfig(
            context = context,
            key = "preference_volume_keys",
            defaultValue = "volume_take_photo",
            entriesRes = R.array.preference_volume_keys_entries,
            valuesRes = R.array.preference_volume_keys_values,
            titleRes = R.string.preference_volume_keys,
            shortTitleRes = R.string.preference_volume_keys,
            summaryRes = 0,
            groupName = contribute.name
        )
    }
}

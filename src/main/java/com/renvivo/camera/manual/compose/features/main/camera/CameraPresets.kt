/*
 * Holds the fixed key and resolution sets that CameraConfigFilter uses to gate options.
 * selectByFlags keeps values by a parallel flag array. For example, values a, b, c with flags
 * "true", "false" give {a}, because a missing flag never counts as "true".
 */
package com.renvivo.camera.manual.compose.features.main.camera

object CameraPresets {

    /**
     * Any config whose key is in this set is gated for non-premium users.
     */
    val preferenceKeys = setOf(
        "preference_raw",
        "preference_save_preshots",
        "preference_video_bitrate",
        "preference_video_fps",
        "preference_video_log",
        "preference_video_profile_gamma",
        "preference_force_video_4k",
        "preference_zebra_stripes",
        "preference_zebra_stripes_foreground_color",
        "preference_zebra_stripes_background_color",
        "preference_focus_peaking",
        "preference_focus_peaking_color"
    )

    /**
     * These names are matched against the stripped label, description or detail of options under
     * "video_quality_" keys.
     */
    val resolutionNames = setOf(
        "2560x1920",
        "3264x1836",
        "4000x2000",
        "3840x2160",
        "3840x2160 4K"
    )

    // Keeps the values whose flag at the same index is "true".
    fun selectByFlags(
        values: Array<String>,
        flags: Array<String>
    ): Set<String> = values
        .filterIndexed { index, _ ->
            flags.getOrNull(index) == "true"
        }
        .toSet()
}

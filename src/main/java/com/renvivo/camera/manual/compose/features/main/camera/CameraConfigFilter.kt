/*
 * Turns a CameraConfig into its gated form for the current user, acting as a plain function
 * object. For a non-premium user it flags the config and any premium options and adds " (PRO)" to
 * those option labels. For a premium user it clears every flag and strips the suffix. The gating
 * rules come from the CameraPresets sets, fixed frame-rate and capture-rate limits, and the
 * raw10bitSupport map. An option or config that needs no change comes back as the same instance.
 */
package com.renvivo.camera.manual.compose.features.main.camera

import android.content.Context
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig

class CameraConfigFilter(
    private val context: Context,
    private val isPremium: Boolean,
    private val raw10bitSupport: Map<String, Set<String>>
) : (CameraConfig) -> CameraConfig {

    override fun invoke(config: CameraConfig): CameraConfig {

        // For non-premium users, premium-only configs and options are flagged and labelled " (PRO)".
        val isGated = !isPremium &&
                (config.key in CameraPresets.preferenceKeys ||
                        config.key.startsWith("video_quality_") ||
                        config.key.startsWith("preference_capture_rate_") ||
                        config.isPremium)

        val gatedOptions = config.options.map { option ->

            val isOptionGated = !isPremium && when {

                // An option is gated if its label without the suffix, its description or its
                // detail names a resolution in CameraPresets.resolutionNames.
                config.key.startsWith("video_quality_") -> {
                    val cleanLabel = option.label.removeSuffix(" (PRO)").trim()
                    cleanLabel in CameraPresets.resolutionNames ||
                            option.description in CameraPresets.resolutionNames ||
                            option.detail in CameraPresets.resolutionNames
                }

                // A value that does not parse counts as 0, so it is never gated. For example,
                // "120" is gated and "60" is not.
                config.key == "preference_video_fps" -> {
                    (option.value.toIntOrNull() ?: 0) > 60
                }

                config.key.startsWith("preference_capture_rate_") -> {
                    // The value is parsed as a float and then truncated. For example, "240.0"
                    // gives 240 and is gated, while "120.9" gives 120 and is not.
                    val rate = option.value.toFloatOrNull()?.toInt() ?: 0
                    rate > 120
                }

                else -> raw10bitSupport[config.key]?.contains(option.value) ?: option.isPremium
            }

            // The old suffix is stripped first, so running the filter again never yields "(PRO)
            // (PRO)". Options that are no longer gated also lose the suffix.
            val cleanBase = option.label.removeSuffix(" (PRO)").trim()
            val newLabel = if (isOptionGated) "$cleanBase (PRO)" else cleanBase

            if (option.isPremium != isOptionGated || option.label != newLabel) {
                option.copy(
                    label = newLabel,
                    isPremium = isOptionGated
                )
            } else {
                option
            }
        }.toCollection(ArrayList())

        // The lists are compared by element equality.
        return if (config.isPremium != isGated || config.options != gatedOptions) {
            config.copy(
                options = gatedOptions,
                isPremium = isGated
            )
        } else {
            config
        }
    }
}

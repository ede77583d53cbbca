/*
 * Turns what the camera preview reports into three choice configurations: flash mode, photo
 * resolution and video quality. Each successfully built configuration is saved through `cache`
 * under a fixed key. When the camera reports no options, the method returns the first value that
 * `dataSource` emits for that same key instead. The companion's `describeResolution` and `gcd`
 * supply the label, the size text and the reduced aspect ratio for each video option.
 */
package com.renvivo.camera.manual.compose.features.main.camera

import android.content.Context
import app.camera.bridge.AppState
import app.camera.bridge.PrefKeys
import app.usecase.CameraQueryUseCase
import app.usecase.CameraSettingsUseCase
import camera.ui.CameraPreview
import app.camera.bridge.cameraKey
import app.camera.bridge.getVideoPreferenceVariant
import camera.ui.formatSize
import camera.ui.getCamcorderProfile
import camera.ui.getCurrentPictureSize
import camera.ui.getCurrentQuality
import camera.ui.getFlashValue
import camera.ui.getSupportedPictureSizes
import camera.ui.getSupportedVideoQualities
import camera.ui.getVideoQualityLabel
import camera.ui.supportedFlashValues
import camera.ui.supportedQualities
import camera.ui.videoQualityHandler
import kotlinx.coroutines.flow.first
import com.s2olstice.auraraw.camera.R
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.ConfigGroup
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption
import text.IndexLookup
import kotlin.math.abs

/**
 * Builds the flash, photo resolution and video resolution configurations and caches them,
 * falling back to the cached configuration when the camera reports no options.
 * @property dataSource Source of the cached configurations.
 * @property cache Stores the built configurations.
 */
class CameraConfigBuilder2(
    val dataSource: CameraQueryUseCase,
    val cache: CameraSettingsUseCase
) {

    /**
     * Returns null only when the camera lists no flash modes and nothing is cached under
     * "flash_config_cache"; otherwise it builds a new config and caches it.
     */
    suspend fun loadFlashConfig(
        context: Context,
        cameraProxy: CameraPreview,
        configGroup: ConfigGroup
    ): CameraConfig? {
        val flashModes = cameraProxy.supportedFlashValues ?: emptyList()

        // If the camera reports no flash modes, return the cached config, if any.
        if (flashModes.isEmpty()) {
            // Without supported modes nothing is built or saved, so a stale cached config can stay
            // in use until the camera reports modes again.
            return dataSource.observeQuery("flash_config_cache").first()
        }

        val resources = context.resources
        val flashValues = resources.getStringArray(R.array.flash_values)
        val flashIcons = resources.getStringArray(R.array.flash_icons2)
        val activeFlash = cameraProxy.getFlashValue() ?: ""

        // Icon of the currently selected flash value
        val mainFlashIcon = flashIcons.getOrNull(flashValues.indexOf(activeFlash)) ?: flashIcons[0]
        val title = context.getString(R.string.flash)
        val name = context.getString(R.string.flash)

        val displayNames = resources.getStringArray(R.array.flash_entries)
        val configGroupName = configGroup.name

        val options = flashModes.map { mode ->
            val idx = flashValues.indexOf(mode).let { if (it < 0) 0 else it }
            val displayName = displayNames.getOrNull(idx) ?: ""
            val icon = flashIcons[idx]

            ConfigOption(
                label = displayName,
                value = mode,
                iconName = icon,
                selected = mode == activeFlash
            )
        }

        val config = CameraConfig(
            key = "preference_flash",
            type = "Choice",
            options = options.toCollection(ArrayList()),
            title = IndexLookup.formatTitle(title),
            summary = "",
            icon = 0,
            iconName = mainFlashIcon,
            groupName = configGroupName,
            shortTitle = IndexLookup.formatTitle(name),
            isPremium = false
        )

        // Every config built from reported modes overwrites the cached copy.
        cache.saveConfig("flash_config_cache", config)
        return config
    }

    /**
     * Each option's value is "width height" separated by a space, and it is marked selected when
     * its size equals the current picture size.
     */
    suspend fun loadPhotoConfig(
        context: Context,
        appState: AppState,
        cameraProxy: CameraPreview,
        configGroup: ConfigGroup
    ): CameraConfig {
        val resolutions = cameraProxy.getSupportedPictureSizes(true)

        val options = resolutions?.let { sizes ->
            val currentSize = cameraProxy.getCurrentPictureSize()
            sizes.map { size ->
                val sizeStr = CameraPreview.formatSize(size.width, size.height)
                val label = "($sizeStr)"

                // The ratio is matched to a named ratio within 0.01. For example, 4000x3000 gives
                // 1.333, which becomes "4:3", while 2400x1080 gives 2.222, which matches nothing
                // and is printed as "2.22:1".
                val decimalRatio = size.width.toDouble() / size.height
                val ratioStr = when {
                    abs(decimalRatio - 16.0 / 9) < 0.01 -> "16:9"
                    abs(decimalRatio - 4.0 / 3) < 0.01 -> "4:3"
                    abs(decimalRatio - 1.5) < 0.01 -> "3:2"
                    abs(decimalRatio - 1.0) < 0.01 -> "1:1"
                    abs(decimalRatio - 1.25) < 0.01 -> "5:4"
                    abs(decimalRatio - 21.0 / 9) < 0.01 -> "21:9"
                    abs(decimalRatio - 2.0) < 0.01 -> "2:1"
                    else -> String.format("%.2f:1", decimalRatio)
                }

                ConfigOption(
                    label = ratioStr,
                    subLabel = label,
                    value = "${size.width} ${size.height}",
                    description = "${size.width}x${size.height}",
                    selected = size == currentSize
                )
            }
        } ?: emptyList()

        val prefKey = PrefKeys.getResolutionPreferenceKey(cameraProxy.getCameraId(), appState.cameraKey)
        val name = context.getString(R.string.resolution)

        val config = CameraConfig(
            key = prefKey,
            type = "Choice",
            options = options.toCollection(ArrayList()),
            title = context.getString(R.string.resolution),
            shortTitle = name,
            icon = R.drawable.ic_res,
            iconName = "ic_res",
            groupName = configGroup.name
        )

        // The config is cached only when it has options. With no sizes, the cached config is
        // returned, or failing that the freshly built one with an empty option list.
        if (options.isNotEmpty()) {
            cache.saveConfig("photo_config_cache", config)
            return config
        }

        return dataSource.observeQuery("photo_config_cache").first() ?: config
    }

    suspend fun loadVideoConfig(
        context: Context,
        appState: AppState,
        cameraProxy: CameraPreview,
        configGroup: ConfigGroup,
        isPremium: Boolean
    ): CameraConfig {
        val options = ArrayList<ConfigOption>()

        // An exception at any step ends the loop and discards the options added so far, so the
        // cached config is used below.
        try {
            val cameraId = appState.cameraId
            val supportedQualities = cameraProxy.getSupportedVideoQualities(cameraId)
            val qualityHandler = cameraProxy.videoQualityHandler
            // Falls back to the quality handler's list when the per-camera query returns an empty
            // list.
            val qualityList = supportedQualities.takeIf { it.isNotEmpty() }
                ?: qualityHandler.supportedQualities

            val unlockedQualities = ArrayList(qualityList)

            // Qualities that are marked as PRO without premium
            val premiumQualities = arrayListOf(
                    "2560x1920", "3264x1836", "4000x2000",
                    "3840x2160", "3840x2160 4K"
            )

            for (q in unlockedQualities) {
                val profile = cameraProxy.getCamcorderProfile(q)
                val parsedItem = describeResolution(profile.videoFrameWidth, profile.videoFrameHeight)

                val rawMpVal = cameraProxy.getVideoQualityLabel(q)
                // Marked only for a non-premium user whose quality label is in the list. For
                // example, a "3840x2160" label becomes "4K (PRO)", with isPremium set on the
                // option.
                val isUnlockedByPremium = !isPremium && premiumQualities.contains(rawMpVal)
                // A null quality entry throws here; the catch below then clears every option, so
                // the cached config is used.
                val videoValue = q!!

                var displayLabel = parsedItem.displayName
                if (isUnlockedByPremium) displayLabel += " (PRO)"

                options.add(
                    ConfigOption(
                        label = displayLabel,
                        value = videoValue,
                        description = parsedItem.resolution,
                        detail = parsedItem.ratio,
                        selected = videoValue == qualityHandler.getCurrentQuality(),
                        isPremium = isUnlockedByPremium
                    )
                )
            }
        } catch (t: Exception) {
            t.message
            options.clear()
        }

        val cameraId = cameraProxy.getCameraId()
        val prefKey = PrefKeys.getVideoQualityPreferenceKey(appState.cameraKey, cameraId, appState.getVideoPreferenceVariant())!!
        val title = context.getString(R.string.resolution)
        val name = context.getString(R.string.resolution)
        val configGroupName = configGroup.name

        // The config-level isPremium flag is true when the user is not premium.
        val config = CameraConfig(
            key = prefKey,
            type = "Choice",
            options = options,
            title = title,
            shortTitle = name,
            icon = R.drawable.ic_res,
            groupName = configGroupName,
            isPremium = !isPremium
        )

        if (options.isNotEmpty()) {
            cache.saveConfig("video_config_cache", config)
            return config
        }

        return dataSource.observeQuery("video_config_cache").first() ?: config
    }

    companion object {
        /**
         * Reduces the size by its gcd and picks a label, first from the exact size text and then
         * from the ratio. For example, 1920x1080 has gcd 120, giving 16:9 and "1080p", while
         * 1440x1080 has gcd 360, giving 4:3 and "Standard". If both sides are 0, the gcd is 0 and
         * the integer division throws.
         */
        fun describeResolution(w: Int, h: Int): ResolutionItem {
            val text = "${w}x${h}"
            val simplifiedGcd = gcd(w, h)
            val aspectRatio = "${w / simplifiedGcd}:${h / simplifiedGcd}"

            val humanReadable = when (text) {
                "176x144" -> "QCIF"
                "352x288" -> "CIF"
                "640x480" -> "VGA"
                "320x240" -> "QVGA"
                "720x480" -> "480p"
                "1280x720" -> "720p"
                "1920x1080" -> "1080p"
                "2560x1440" -> "2K"
                "3840x2160" -> "4K"
                "7680x4320" -> "8K"
                else -> when (aspectRatio) {
                    "1:1" -> "Square"
                    "4:3" -> "Standard"
                    "16:9" -> "Wide"
                    "9:16" -> "Vertical"
                    "2:1" -> "Ultra Wide"
                    else -> "Custom"
                }
            }
            return ResolutionItem(text, aspectRatio, humanReadable)
        }

        /**
         * Uses Euclid's algorithm: gcd(1920,1080) → gcd(1080,840) → gcd(840,240) → gcd(240,120) →
         * gcd(120,0) = 120.
         */
        fun gcd(a: Int, b: Int): Int = if (b == 0) a else gcd(b, a % b)
    }
}

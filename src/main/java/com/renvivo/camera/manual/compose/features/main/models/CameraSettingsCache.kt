/*
 * Holds the configs of three screen areas as one immutable snapshot; the extensions return updated
 * copies. updateConfig swaps in a config by key, and updateSelectedConfig flips the matching
 * config's selection while clearing every other, across all three lists.
 */
package com.renvivo.camera.manual.compose.features.main.models

import com.google.gson.Gson

data class CameraSettingsCache(
    val topConfigs: List<CameraConfig> = listOf(),
    val dialogCenterConfigs: List<CameraConfig> = listOf(),
    val bottomConfigs: List<CameraConfig> = listOf()
) {

    val topConfigSelected: CameraConfig?
        get() {
            // First selected top config, or null; the other two lists are not checked.
            return topConfigs.find { it.selected }
        }

    override fun toString(): String {
        return Gson().toJson(this)
    }

}

// Flips the selection of the config matching targetKey and deselects all others.
private fun CameraConfig.toggleOrReset(targetKey: String): CameraConfig {
    return if (key == targetKey) {
        copy(selected = !selected)
    } else {
        copy(selected = false)
    }
}

fun CameraSettingsCache.updateConfig(config: CameraConfig): CameraSettingsCache {
    fun replace(list: List<CameraConfig>): List<CameraConfig> {
        return list.map {
            if (it.key == config.key) config
            else it
        }
    }

    return copy(
        topConfigs = replace(topConfigs),
        dialogCenterConfigs = replace(dialogCenterConfigs),
        bottomConfigs = replace(bottomConfigs)
    )
}

fun CameraSettingsCache.updateSelectedConfig(key: String): CameraSettingsCache {
    fun update(list: List<CameraConfig>): List<CameraConfig> {
        // Example: with A selected and B not, key A leaves both off, while key B selects B and
        // clears A.
        return list.map { it.toggleOrReset(key) }
    }

    return copy(
        topConfigs = update(topConfigs),
        dialogCenterConfigs = update(dialogCenterConfigs),
        bottomConfigs = update(bottomConfigs)
    )
}

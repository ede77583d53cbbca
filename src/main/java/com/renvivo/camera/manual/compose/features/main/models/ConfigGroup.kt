/*
 * Eight fixed constants naming settings categories, from theme through controls.
 */
package com.renvivo.camera.manual.compose.features.main.models

enum class ConfigGroup {
    THEME, CAMERA, IMAGE, RECORDING, AUDIO, MONITOR, STORAGE, CONTROLS
}

/*
 * Battery snapshot: level and fraction default to -1, all flags false.
 */
package com.renvivo.camera.manual.compose.features.main.models

data class BatteryState(
    val level: Int = -1,
    val fraction: Float = -1f,
    val isLow: Boolean = false,
    val isCritical: Boolean = false,
    val isCharging: Boolean = false
)

/*
 * Carries the device identifier, app version name and build number.
 */
package com.renvivo.camera.manual.compose.domain.model

data class AppInfo(
    val deviceId: String = "",
    val versionName: String = "",
    val buildNumber: Int = 1,
)

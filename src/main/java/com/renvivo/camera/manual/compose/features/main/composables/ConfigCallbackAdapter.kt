/*
 * Forwards the chosen CameraConfig to onConfigChange and only then calls onDismiss, so the change
 * is applied before the dismiss callback runs.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import com.renvivo.camera.manual.compose.features.main.models.CameraConfig

class ConfigCallbackAdapter(
    private val onConfigChange: (CameraConfig) -> Unit,
    private val onDismiss: () -> Unit,
    private val kind: Int
) : (CameraConfig) -> Unit {
    override fun invoke(config: CameraConfig) {
        onConfigChange.invoke(config)
        onDismiss.invoke()
    }
}

/*
 * Writes the persisted flash setting based on the mode. In video mode a false flag turns flash on,
 * and in photo mode a false enabled turns it off. In every other case nothing is written.
 */
package com.renvivo.camera.manual.compose.features.main.camera

import camera.ui.CameraPreview
import camera.ui.isVideo

class SyncFeatureFlagCoroutine(
    private val appSettings: CameraPreview,
    private val flag: Boolean,
    private val viewModel: CameraViewModel,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        val persistedUseCase = viewModel.saveStateUseCase
        if (appSettings.isVideo) {
            if (!flag) {
                persistedUseCase.setFlash(true)
            }
        } else if (!enabled) {
            persistedUseCase.setFlash(false)
        }
    }
}

/*
 * Writes the position of currentMode within modes into currentIndex; an absent mode writes -1.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.runtime.MutableFloatState

private fun setCurrentModeIndex(
    modes: List<PhotoMode>,
    currentMode: PhotoMode,
    currentIndex: MutableFloatState,
) {
    currentIndex.floatValue = modes.indexOf(currentMode).toFloat()
}

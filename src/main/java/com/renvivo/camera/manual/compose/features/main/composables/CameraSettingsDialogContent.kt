package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState

/**
 * Animated content of the settings dialog: the settings content limited to the
 * given width and maximum height.
 */
internal class CameraSettingsDialogContent(
    private val width: Dp,
    private val maxHeight: Dp,
    private val uiState: CameraUiState,
    private val onOptionSelected: (CameraConfig) -> Unit,
    private val onDismiss: () -> Unit,
    private val onReset: () -> Unit,
    private val selectedTab: Int,
    private val showAdvanced: Boolean,
    private val onTabSelected: () -> Unit,
    private val onValueChange: (CameraConfig, Boolean) -> Unit,
    private val hasChanges: Boolean,
    private val onClose: () -> Unit
) {
    @Composable
    fun invoke(scope: AnimatedVisibilityScope) {
        // The width is fixed, while heightIn only caps the height. Content shorter than maxHeight
        // keeps its own height. Every other argument passes through unchanged, in order (the field
        // names are not CameraSettingsContent's: selectedTab is the rotation, showAdvanced shows
        // the offer, onDismiss opens the settings).
        CameraSettingsContent(
            Modifier.width(width).heightIn(max = maxHeight),
            uiState, onOptionSelected, onDismiss, onReset, selectedTab, showAdvanced, onTabSelected,
            onValueChange, hasChanges, onClose
        )
    }
}

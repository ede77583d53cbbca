package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import modifiers.clickableModifier

import com.renvivo.camera.manual.compose.features.main.models.CameraUiState

/**
 * Full-screen dialog layer. Taps on the backdrop call onBackgroundClick, and the centered content
 * is built from the same state and callbacks.
 */
class CameraSettingsDialogContent3(
    private val onBackgroundClick: () -> Unit,
    private val layoutMode: Int,
    private val isExpanded: Boolean,
    private val uiState: CameraUiState,
    private val onConfigChange: (Any?) -> Unit,
    private val onReset: () -> Unit,
    private val onDone: () -> Unit,
    private val isEnabled: Boolean,
    private val onCancel: () -> Unit,
    private val onOptionChanged: (Any?, Any?) -> Unit,
    private val isLoading: Boolean,
    private val onClose: () -> Unit
) {
    @Composable
    operator fun invoke() {
        val modifier = androidx.compose.ui.Modifier.fillMaxSize()
        // Rebuilt only when onBackgroundClick changes, so the click modifier gets a stable lambda
        // across recompositions.
        val onClick = remember(onBackgroundClick) { ActionAdapter(5, onBackgroundClick) }
        // fillMaxSize makes the clickable backdrop cover the whole available area behind the
        // centered content.
        BoxWithConstraints(
            modifier = clickableModifier(modifier, onClick, false, 3),
            contentAlignment = androidx.compose.ui.Alignment.Center,
            content = CameraSettingsDialogContent2(
                onClose = onClose,
                uiState = uiState,
                layoutMode = layoutMode,
                onReset = onReset,
                isEnabled = isEnabled,
                onCancel = onCancel,
                onOptionChanged = onOptionChanged,
                isLoading = isLoading,
                onConfigChange = onConfigChange,
                onDone = onDone,
                isExpanded = isExpanded
            )
        )
    }
}

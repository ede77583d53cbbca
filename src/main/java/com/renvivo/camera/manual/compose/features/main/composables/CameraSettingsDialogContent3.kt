/*
 * A full-size box that centres the settings dialog content: a tap on the box itself runs the
 * background-click action, and the other eleven constructor values are handed to
 * CameraSettingsDialogContent2 inside it.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import modifiers.noRippleClickable

import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState

class CameraSettingsDialogContent3(
    private val onBackgroundClick: () -> Unit,
    private val layoutMode: Int,
    private val isExpanded: Boolean,
    private val uiState: CameraUiState,
    private val onConfigChange: (CameraConfig) -> Unit,
    private val onReset: () -> Unit,
    private val onDone: () -> Unit,
    private val isEnabled: Boolean,
    private val onCancel: () -> Unit,
    private val onOptionChanged: (CameraConfig, Boolean) -> Unit,
    private val isLoading: Boolean,
    private val onClose: () -> Unit
) {
    @Composable
    operator fun invoke() {
        val modifier = androidx.compose.ui.Modifier.fillMaxSize()
        // remember keeps one DelegatingAction per onBackgroundClick, so recompositions reuse it
        // and a new callback replaces it.
        val onClick = remember(onBackgroundClick) { DelegatingAction(5, onBackgroundClick) }
        // noRippleClickable gets a lambda that calls the remembered action on each tap, and
        // BoxWithConstraints centres the child content.
        BoxWithConstraints(
            modifier = modifier.noRippleClickable { onClick.invoke() },
            contentAlignment = androidx.compose.ui.Alignment.Center,
        ) {
            // The captured values go on in order (the field names are not the layer's).
            CameraSettingsDialogContent2(
                layoutMode, isExpanded, uiState, onConfigChange, onReset, onDone, isEnabled,
                onCancel, onOptionChanged, isLoading, onClose
            )
        }
    }
}

/*
 * Holds the dialog's UI state, the selected mode and its callbacks, and when invoked inside an
 * animated visibility scope renders ModeDialogContent with them. Mode taps and tab taps each go
 * through a ConfigCallbackAdapter that pairs the selection callback with onDismiss, while option
 * selections are passed on unchanged.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption

/**
 * Контент диалога выбора режима/настроек камеры.
 */
class CameraModeDialogContent(
    private val uiState: CameraUiState,
    private val selectedMode: Int,
    private val onModeSelected: (CameraConfig) -> Unit,
    private val onDismiss: () -> Unit,
    private val onConfigSelected: (CameraConfig) -> Unit,
    private val onOptionSelected: (Boolean, String?) -> Unit,
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) = ModeDialogContent(
        uiState = uiState,
        selectedMode = selectedMode,
        onModeTap = remember(onModeSelected, onDismiss) {
            // remember keyed on both callbacks keeps the same adapter across recompositions and
            // builds a new one only when either callback changes.
            ConfigCallbackAdapter(onModeSelected, onDismiss, 0)
        },
        onTabTap = remember(onConfigSelected, onDismiss) {
            ConfigCallbackAdapter(onConfigSelected, onDismiss, 1)
        },
        onOptionSelected = onOptionSelected,
    )
}

/*
 * Sizes and animates the camera settings dialog from the bounds of the enclosing
 * BoxWithConstraints and the device orientation, then passes every callback and state value on to
 * CameraSettingsDialogContent unchanged.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState

@Composable
fun BoxWithConstraintsScope.CameraSettingsDialogContent2(
    orientation: Int,
    visible: Boolean,
    uiState: CameraUiState,
    onSettingChanged: (CameraConfig) -> Unit,
    onDismiss: () -> Unit,
    onReset: () -> Unit,
    isLandscape: Boolean,
    onExpand: () -> Unit,
    onPresetSelected: (CameraConfig, Boolean) -> Unit,
    isExpanded: Boolean,
    onClose: () -> Unit
) {
    // Only 90 and 270 count as portrait, so any other value, such as 0, 180 or an unexpected
    // angle, takes the landscape sizes.
    val isPortrait = orientation == 90 || orientation == 270
    // For example, with maxWidth 400.dp a portrait value of 90 gives 320.dp, while 0 gives 368.dp.
    val dialogWidth = if (isPortrait) maxWidth * 0.8f else maxWidth * 0.92f
    val dialogHeight = if (isPortrait) maxHeight * 0.9f else maxHeight * 0.8f
    // The sizes come from the enclosing BoxWithConstraints bounds and are passed positionally as
    // width, then height; the rest follow in order.
    AnimatedVisibility(
        visible = visible
    ) {
        // CameraSettingsDialogContent returns a function that is invoked here with the
        // AnimatedVisibility scope as its receiver, so the dialog's content runs inside the show
        // and hide animation.
        CameraSettingsDialogContent(
            dialogWidth, dialogHeight, uiState, onSettingChanged, onDismiss, onReset, orientation,
            isLandscape, onExpand, onPresetSelected, isExpanded, onClose
        ).invoke(this)
    }
}

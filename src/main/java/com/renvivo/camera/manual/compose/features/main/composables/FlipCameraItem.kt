/*
 * Shows the flip camera icon as a CameraModeIcon. It is rotated by the current value of the given
 * state, sized to iconSize, and labelled "Flip camera" for accessibility services.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FlipCameraAndroid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate

/** Flip camera icon item */
class FlipCameraItem(
    private val onClick: () -> Unit,
    private val rotation: State<Float>
) {
    @Composable
    operator fun invoke() {
        // rotation.value is read here, during composition, so the icon recomposes whenever that
        // state changes.
        CameraModeIcon(
            imageVector = Icons.Outlined.FlipCameraAndroid,
            onClick = onClick,
            modifier = Modifier.rotate(rotation.value).size(iconSize).semantics { contentDescription = "Flip camera" }
        )
    }
}

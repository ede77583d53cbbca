/*
 * Draws a 64 dp circular capture button with a faint white ring, whose inner shape shows the
 * recording state. When idle the inner shape is a full white or video-colored disc; while
 * recording it shrinks over 200 ms into a half-size rounded square. Taps go to onClick without a
 * ripple, and the button carries a "Capture" accessibility description.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import camera.CameraMode
import theme.videoRecord
import modifiers.noRippleClickable

@Composable
fun ShutterButton(
    modifier: Modifier,
    isRecording: Boolean,
    mode: CameraMode,
    onClick: () -> Unit
) {
    val innerScale by animateFloatAsState(
        targetValue = if (isRecording) 0.5f else 1f,
        animationSpec = tween(200), label = "record-scale"
    )
    // A 100 dp corner is more than half of the 48 dp inner box, so it rounds the box fully into a
    // circle; 6 dp leaves a rounded square.
    val innerCorner by animateDpAsState(
        targetValue = if (isRecording) 6.dp else 100.dp,
        animationSpec = tween(200), label = "record-shape"
    )

    Box(
        modifier = modifier
            .size(64.dp)
            .border(2.dp, Color.White.copy(alpha = 0.3f), CircleShape)
            .noRippleClickable(remember(onClick) { { onClick() } })
            .semantics { contentDescription = "Capture" },
        contentAlignment = Alignment.Center
    ) {
        // The size is 48 dp times the animated scale, which gives 24 dp while recording. The fill
        // is videoRecord only in VIDEO mode and white otherwise.
        Box(
            modifier = Modifier
                .size(48.dp * innerScale)
                .clip(RoundedCornerShape(innerCorner))
                .background(if (mode == CameraMode.VIDEO) videoRecord else Color.White)
        )
    }
}

@file:JvmName("QuarterCircleSliderKt")

package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.LocalAppColors
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * The quarter-circle photo mode dial: the modes sit around a circle, the current one at the top,
 * and only the quarter around it shows; dragging around the centre turns the dial
 * ([PhotoModeDragHandler]) and each mode that reaches the top is reported.
 */
@Composable
fun PhotoModeDial(modifier: Modifier, modes: List<PhotoMode>, selected: PhotoMode, onModeChanged: (PhotoMode) -> Unit) {
    if (modes.isEmpty()) return
    val haptic = LocalHapticFeedback.current
    val accent = LocalAppColors.current.accent
    val previousAngle = remember { mutableFloatStateOf(0f) }
    val currentIndex = remember(modes) { mutableFloatStateOf(modes.indexOf(selected).coerceAtLeast(0).toFloat()) }
    Box(modifier.size(220.dp).pointerInput(modes, PhotoModeDragHandler(previousAngle, haptic, modes, onModeChanged, currentIndex))) {
        modes.forEachIndexed { index, mode ->
            // Degrees from the top; the quarter shown spans 45 degrees each way.
            val angle = ((index - currentIndex.floatValue) * 360f / modes.size + 180f).mod(360f) - 180f
            if (abs(angle) <= 45f) {
                val rad = Math.toRadians(angle.toDouble())
                Text(
                    mode.name, Modifier.align(Alignment.Center).offset {
                        IntOffset((sin(rad) * 90.dp.toPx()).roundToInt(), (-cos(rad) * 90.dp.toPx()).roundToInt())
                    },
                    color = if (mode == selected) accent else Color.White, fontSize = 12.sp
                )
            }
        }
    }
}

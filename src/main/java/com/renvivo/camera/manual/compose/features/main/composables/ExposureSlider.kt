/*
 * Lays out a full-width, 36 dp tall slider whose drawing and gestures are left to
 * ExposureSliderContent, which is invoked with the BoxWithConstraints scope. The thumb position
 * lives in displayedFraction as a 0 to 1 fraction. That content and the SliderFractionUpdater
 * effect share it, together with the dragging flag.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp

/**
 * Horizontal slider for an integer value between [minValue] and [maxValue], with haptic feedback.
 */
@Composable
fun ExposureSlider(
    modifier: Modifier,
    minValue: Int,
    maxValue: Int,
    value: Int,
    onValueChange: (Int) -> Unit
) {
    val haptics = LocalHapticFeedback.current
    val density = LocalDensity.current
    val dragging = remember { mutableStateOf(false) }
    // Keyed only on the range, so value seeds the fraction only when the range changes; for -4..4
    // and value 2 it is 6/8 = 0.75.
    val displayedFraction = remember(minValue, maxValue) {
        mutableFloatStateOf(
            ((value - minValue).toFloat() / (maxValue - minValue).toFloat())
                .coerceIn(0f, 1f)
        )
    }

    // Relaunched each time value changes.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(value, block = SliderFractionUpdater(value, dragging, minValue, maxValue, displayedFraction, null)
        as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)

    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .height(36.dp)
    ) {
        ExposureSliderContent(
            density,
            displayedFraction,
            minValue,
            maxValue,
            onValueChange,
            haptics,
            dragging
        )(this)
    }
}

/*
 * Handles one horizontal drag step. It moves a shared normalized offset by the drag distance
 * divided by dragRange, maps the clamped offset linearly onto minValue..maxValue, reports the
 * rounded value, plays a haptic tick and consumes the pointer change.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.math.roundToInt


class SliderLambda : (PointerInputChange, Offset) -> Unit {
    private val target: Any
    private val dragRange: Float
    private val secondary: Any
    private val state: Any
    private val minValue: Int
    private val maxValue: Int

    constructor(dragRange: Float, target: (Int) -> Unit, haptics: HapticFeedback, state: MutableFloatState, minValue: Int, maxValue: Int) {
        this.target = target
        this.dragRange = dragRange
        this.secondary = haptics
        this.state = state
        this.minValue = minValue
        this.maxValue = maxValue
    }

    override fun invoke(change: PointerInputChange, delta: Offset) {
        val onValueChange = target as (Int) -> Unit
        val haptic = secondary as HapticFeedback
        val offsetState = state as MutableFloatState
        // Dragging right lowers the value; the normalized position stays within 0..1
        offsetState.floatValue -= delta.x / dragRange
        offsetState.floatValue = offsetState.floatValue.coerceIn(0.0f, 1.0f)
        // For example, with dragRange 600, offset 0.5 and delta.x 60, the offset becomes 0.4; on a
        // range of -4..4 that gives 0.4*8-4 = -0.8, which rounds to -1.
        val newVal = (offsetState.floatValue * (maxValue - minValue) + minValue).roundToInt()
        onValueChange.invoke(newVal)
        // The tick fires on every step, even when clamping leaves the value unchanged.
        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        change.consume()
    }
}

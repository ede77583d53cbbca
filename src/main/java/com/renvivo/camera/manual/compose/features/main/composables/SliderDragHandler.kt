/*
 * Turns each horizontal drag delta into a new fractional index in the shared position state and
 * reports the rounded index to onChange. Dragging right lowers the index. A haptic tick fires when
 * the rounded index changes, and the pointer change is consumed.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.util.lerp

import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Handles drag gesture for the slider. Maps horizontal drag distance to value changes with haptic feedback.
 */
class SliderDragHandler(
    val values: ArrayList<Float>,
    val haptics: HapticFeedback,
    val onChange: (Int, Float, Int) -> Unit,
    val position: MutableFloatState
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, offset: Offset) {
        val prevIndexFrac = curvedValue(values, position.floatValue)
        val maxIdx = values.lastIndex
        // Pixels per index step fall from 25 at index 0 to 8 at the last index.
        val pixelsPerStep = lerp(25f, 8f, position.floatValue / maxIdx)
        val shiftedFrac = prevIndexFrac - offset.x / pixelsPerStep
        val clamped = shiftedFrac.coerceIn(0f, maxIdx.toFloat()) / maxIdx
        // Non-linear mapping of the dragged fraction back onto the index range
        val newPosition = (clamped.pow(1.6666666f) * maxIdx).coerceIn(0f, maxIdx.toFloat())
        val prevIndex = newPosition.roundToInt().coerceIn(0, maxIdx)
        val currIndex = position.floatValue.roundToInt()
        if (prevIndex != currIndex) {
            haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        }
        position.floatValue = newPosition
        // The third argument is the value times 24, rounded, so 1.5 gives 36.
        onChange.invoke(
            prevIndex,
            values[prevIndex],
            (values[prevIndex].toFloat() * 24f).roundToInt()
        )
        change.consume()
    }
}

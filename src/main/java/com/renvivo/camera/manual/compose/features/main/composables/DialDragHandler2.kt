/*
 * Turns horizontal drag gestures into a value for a dial. Each drag event moves a normalized
 * position, held in valueState and kept within 0 to 1, and gives haptic feedback when that
 * position crosses a whole percent. It then maps the position onto minValue..maxValue, linearly or
 * logarithmically, reports the result through onValueChange and consumes the pointer change.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.util.lerp
import kotlin.math.log10
import kotlin.math.pow

class DialDragHandler2(
    private val haptic: HapticFeedback,
    private val onValueChange: (Float) -> Unit,
    private val minValue: Float,
    private val maxValue: Float,
    private val scale: ScaleMode,
    private val valueState: MutableFloatState
) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Offset) {
        val drag = dragAmount

        // Sensitivity falls from 0.0025 per pixel at position 0 to 0.0009 at position 1, so a 100
        // px drag moves the position by 0.25 at the low end but only by 0.09 at the high end;
        // dragging right lowers the value.
        val sensitivity = lerp(0.0025f, 0.0009f, valueState.floatValue)
        val newValue = (valueState.floatValue - drag.x * sensitivity).coerceIn(0f, 1f)
        // Compares truncated percents, so a move from 0.419 to 0.421 goes from 41 to 42 and ticks,
        // while a move from 0.421 to 0.429 stays at 42 and does not.
        if ((valueState.floatValue * 100).toInt() != (newValue * 100).toInt()) {
            haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        }
        valueState.floatValue = newValue

        val mappedValue = valueState.floatValue.coerceIn(0f, 1f).let { norm ->
            when (scale) {
                ScaleMode.LINEAR -> (maxValue - minValue) * norm + minValue
                ScaleMode.LOGARITHMIC -> {
                    val a = log10(minValue.toDouble())
                    val b = log10(maxValue.toDouble())
                    // minValue must be above zero for log10. With a range of 100 to 3200 at
                    // position 0.5, the exponent is 2 + 1.505 × 0.5 ≈ 2.753, which gives about
                    // 566, the geometric mean. The final coerceIn keeps rounding at either end
                    // inside the range.
                    10.0.pow((b - a) * norm + a).toFloat().coerceIn(minValue, maxValue)
                }
            }
        }

        onValueChange(mappedValue)
        // Marks the change consumed, so pointer handlers that check consumption ignore this
        // movement.
        change.consume()
    }

}

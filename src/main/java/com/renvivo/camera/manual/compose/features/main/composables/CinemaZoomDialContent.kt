/*
 * Composes a dial as a full-size Canvas that takes drag input, plus a row anchored at the bottom
 * centre of the enclosing BoxWithConstraints. A single MutableFloatState, position, is handed to
 * the drag handler, the canvas lambda and the row callback, so they all read and write the same
 * fractional index into values. Each helper is remembered against the inputs it captures and is
 * rebuilt only when one of those changes.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.pointerInput

import kotlin.math.roundToInt

/**
 * Content of the cinema zoom dial: the draggable dial canvas and the row aligned to its bottom.
 */
class CinemaZoomDialContent(
    val values: ArrayList<Number>,
    val haptics: HapticFeedback,
    val onValueChange: (Int, Number, Int) -> Unit,
    val labels: List<PreparedDialMark>,
    val color: Color,
    val steps: Int,
    val ticks: List<Any>,
    val position: MutableFloatState
) {
    @Composable
    fun invoke(scope: BoxWithConstraintsScope) {
        val modifier = Modifier.fillMaxSize()
        val dialDragHandler = remember(values, haptics, onValueChange) { DialDragHandler(
            values,
            haptics,
            onValueChange,
            position
        ) }
        // Keyed on Unit, so recomposition does not restart the pointer-input block.
        val pointerModifier = modifier.pointerInput(Unit, dialDragHandler)
        val arcDialCanvasLambda = remember(values, labels, color) {
            androidx.compose.ui.text.b_2(labels, values, color, position)
        }
        Canvas(pointerModifier, arcDialCanvasLambda)
        val alignModifier = with(scope) { Modifier.align(Alignment.BottomCenter) }
        // position is rounded to an index, so 2.6 picks values[3]; it must round into 0..lastIndex
        // or the lookup throws.
        val intValue = values[position.floatValue.roundToInt()].toFloat()

        val invoke = remember(values, onValueChange) {
            androidx.compose.runtime.livedata.b_2(3, values, onValueChange, position)
        }
        val itemSelector = remember { androidx.compose.ui.text.font.b_2(17) }
        quickZoomRow(alignModifier, steps, ticks, intValue, invoke, itemSelector)
    }
}

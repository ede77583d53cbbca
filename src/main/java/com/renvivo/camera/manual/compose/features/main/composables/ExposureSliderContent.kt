/*
 * Draws a value scale on a full-size Canvas and attaches a drag handler to it. The box's maximum
 * width in pixels is the drag range handed to DragGestureHandler, together with the shared offset
 * state, value bounds, callback, haptics and drag flag. EvScaleDrawLambda draws from the same
 * bounds and offset state, so a drag and the drawing read one offset.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Density
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.EvScaleDrawLambda

class ExposureSliderContent(
    private val density: Density,
    private val offsetState: androidx.compose.runtime.MutableFloatState,
    private val minValue: Int,
    private val maxValue: Int,
    private val onValueChange: (Int) -> Unit,
    private val hapticFeedback: HapticFeedback,
    private val dragState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // The width comes from the incoming scope, so 300 dp at density 2 gives a 600 px drag
        // range.
        val width = with(density) { scope.maxWidth.toPx() }
        val modifier = androidx.compose.ui.Modifier.fillMaxSize()
        // The handler and the draw lambda are rebuilt only when one of their listed keys changes.
        val dragHandler = androidx.compose.runtime.remember(offsetState, width, minValue, maxValue, onValueChange, hapticFeedback) {
            DragGestureHandler(dragState, width, onValueChange, hapticFeedback, offsetState, minValue, maxValue)
        }
        val modifierWithPointer = modifier.pointerInput(Unit, dragHandler)
        val canvasDraw: DrawScope.() -> Unit = androidx.compose.runtime.remember(maxValue, minValue, offsetState) {
            EvScaleDrawLambda(maxValue, minValue, offsetState) as DrawScope.() -> Unit
        }
        Canvas(modifier = modifierWithPointer, onDraw = canvasDraw)
    }
}

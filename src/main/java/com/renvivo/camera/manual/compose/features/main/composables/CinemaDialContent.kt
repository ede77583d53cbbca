/*
 * Draws a full-size dial canvas whose touch input goes to a DialDragGestureHandler and whose
 * drawing goes to a GaugeDrawer, both built from the constructor values. The two share the angle
 * state, and the handler also receives dragState, the haptic feedback and onChange.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.pointerInput

class CinemaDialContent(
    private val centerX: Float,
    private val centerY: Float,
    private val scale: ScaleMode,
    private val haptic: HapticFeedback,
    private val onChange: Function1<Float, Unit>,
    private val marks: List<PreparedDialMark>,
    private val paint: Paint,
    private val path: Path,
    private val color: androidx.compose.ui.graphics.Color,
    private val dragState: MutableState<Boolean>,
    private val angle: MutableFloatState,
    private val brush: Brush,
) {
    @Composable
    operator fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope) {
        // The constructor values are read into locals once per composition, so the remember blocks
        // below capture these locals.
        val centerX = centerX
        val centerY = centerY
        val scale = scale
        val dragState = dragState
        val haptic = haptic
        val onChange = onChange
        val angle = angle
        val prepared = marks
        val paint = paint
        val path = path
        val color = color
        val brush = brush
        // pointerInput restarts its gesture block when centerX, centerY or scale changes; the
        // handler is remembered and rebuilt only when haptic, onChange, the centre or
        // scale.ordinal changes, and the draw lambda only when prepared, paint, path or color
        // changes.
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(
                    centerX,
                    centerY,
                    scale,
                    block = remember(haptic, onChange, centerX, centerY, scale.ordinal) {
                        DialDragGestureHandler(dragState, haptic, onChange, centerX, centerY, scale, angle)
                    },
                ),
            onDraw = remember(prepared, paint, path, color) { GaugeDrawer(brush, prepared, paint, path, color, angle) },
        )
    }
}

/*
 * Pointer-input handler that runs detectDragGestures and passes only move events to a
 * SliderDragHandler built from its constructor values, leaving drag start, end and cancel to the
 * library's no-op defaults.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class DialDragHandler(
    private val centerX: ArrayList<Float>,
    private val haptic: HapticFeedback,
    private val onChange: Function3<Int, Float, Int, Unit>,
    private val angle: MutableFloatState,
) : PointerInputEventHandler {
    /**
     * A new SliderDragHandler is created each time this block starts, so it carries no state over
     * from an earlier run.
     */
    override suspend fun PointerInputScope.invoke() {
        val angle = angle
        val onChange = onChange
        val haptic = haptic
        detectDragGestures(
            onDrag = SliderDragHandler(
                centerX,
                haptic,
                onChange,
                angle,
            ),
        )
    }
}

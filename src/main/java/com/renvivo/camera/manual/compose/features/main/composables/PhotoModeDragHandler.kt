/*
 * Turns circular drags around the centre of the pointer area into a fractional index over a ring
 * of photo modes. Drag start records the finger's angle; each move turns the angle change into an
 * index change, wraps it into range, stores it in currentIndex and reports the mode at the rounded
 * index, with a haptic tick when that rounded index changes and at drag end.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.atan2
import kotlin.math.roundToInt

class PhotoModeDragHandler(
    private val previousAngle: MutableFloatState,
    private val haptic: HapticFeedback,
    private val modes: List<PhotoMode>,
    private val onModeChanged: (PhotoMode) -> Unit,
    private val currentIndex: MutableFloatState,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        val currentIndex = currentIndex
        val modes = modes
        val onModeChanged = onModeChanged
        val haptic = haptic
        val previousAngle = previousAngle
        // Deltas are folded into -180..180 so crossing the ±180 seam of atan2 counts as a small
        // step: 170 to -170 gives 20, not -340. With 4 modes (90 degrees each), index 0.2 and
        // delta 45 give -0.3, which wraps to 3.7; it rounds to 4, and the final % modes.size makes
        // that 0, so mode 0 is reported with no tick. modes must not be empty, since zero size
        // makes the index NaN and roundToInt throws.
        detectDragGestures(
            onDragStart = { offset -> setAngleFromOffset(this, previousAngle, offset) },
            onDragEnd = { longPressHaptic(haptic) },
            onDrag = { change, dragAmount ->
                val centerX = size.width / 2f
                val centerY = size.height / 2f
                val dx = change.position.x - centerX
                val dy = change.position.y - centerY
                val newAngleDeg = Math.toDegrees(atan2(dy, dx).toDouble()).toFloat()

                var deltaAngle = newAngleDeg - previousAngle.floatValue
                if (deltaAngle > 180f) deltaAngle -= 360f
                if (deltaAngle < -180f) deltaAngle += 360f

                previousAngle.floatValue = newAngleDeg

                val anglePerMode = 360f / modes.size.toFloat()
                val nextIndexFloat = (currentIndex.floatValue - (deltaAngle / anglePerMode))
                val nextIndexWrapped = ((nextIndexFloat % modes.size) + modes.size) % modes.size

                val newIntIndex = nextIndexWrapped.roundToInt() % modes.size
                if (newIntIndex != currentIndex.floatValue.roundToInt() % modes.size) {
                    longPressHaptic(haptic)
                }

                currentIndex.floatValue = nextIndexWrapped
                onModeChanged(modes[newIntIndex])
                change.consume()
            },
        )
    }

    companion object {
        @JvmStatic
        fun longPressHaptic(haptic: HapticFeedback) {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        }
        /**
         * Stores the start point's angle around the pointer area's centre, in degrees from -180 to
         * 180, so the first move measures its delta from where the finger went down.
         */
        @JvmStatic
        fun setAngleFromOffset(pointerInputScope: PointerInputScope, previousAngle: MutableFloatState, offset: Offset) {
            val centerX = pointerInputScope.size.width / 2f
            val centerY = pointerInputScope.size.height / 2f
            val dx = offset.x - centerX
            val dy = offset.y - centerY
            previousAngle.floatValue = Math.toDegrees(atan2(dy, dx).toDouble()).toFloat()
        }

    }
}

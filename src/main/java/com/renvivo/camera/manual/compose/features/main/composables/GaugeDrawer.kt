/*
 * Paints a gauge that pivots on the bottom centre of the canvas: a filled upper semicircle, then
 * white ticks and labels placed by their angle from straight up, then a fixed needle. A difference
 * of 1.0 between a mark's fraction and position equals 180 degrees, so changing position turns the
 * scale under the needle. The needle Path is reset and reused on each call.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import android.graphics.Paint

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas

/**
 * Draws the gauge background, tick marks, curved labels, and needle.
 */
class GaugeDrawer(
    val brush: Brush,
    val dialLabels: List<PreparedDialMark>,
    val textPaint: Paint,
    val needlePath: Path,
    val needleColor: Color,
    val position: MutableFloatState
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val canvas = scope.drawContext.canvas
        val radius = scope.size.width * 0.48f
        // The dial pivots around the bottom centre of the canvas
        val bottom = scope.size.height
        val hingeY = bottom - radius
        val horizontalHinge = scope.size.width / 2f
        // Square around the full circle centred on the pivot; a 180 degree sweep starting at 180
        // fills the upper half.
        val arcBounds = Size(radius * 2, radius * 2)
        val arcOffset = Offset(horizontalHinge - radius, hingeY)
        scope.drawArc(brush, 180f, 180f, true, arcOffset, arcBounds)
        for (i in 0..100) {
            // Tick i sits at i/100 on the scale. With position 0.3, tick 30 is at 0 degrees under
            // the needle and tick 81 is at 91 degrees, so it is skipped.
            val tickAngle = (i / 100f - position.floatValue) * 180f
            if (Math.abs(tickAngle) > 90f) continue
            val rad = Math.toRadians(tickAngle.toDouble())
            val sinVal = Math.sin(rad).toFloat()
            val cosVal = Math.cos(rad).toFloat()
            val isMajor = i % 10 == 0
            val isMedium = i % 5 == 0
            val strokeWidth = when {
                isMajor -> 5f
                isMedium -> 3.5f
                else -> 2f
            }
            // Every 10th tick is the longest and thickest and the other 5th ticks are medium; each
            // one runs inward from the rim by its inset.
            val inset = when {
                isMajor -> 32f
                isMedium -> 22f
                else -> 14f
            }
            scope.drawLine(
                Color.White,
                Offset(horizontalHinge + sinVal * (radius - inset), bottom - cosVal * (radius - inset)),
                Offset(horizontalHinge + sinVal * radius, bottom - cosVal * radius),
                strokeWidth
            )
        }

        val textArcRadius = radius * 0.78f
        val nativeCanvas = canvas.nativeCanvas
        for (dialLabel in dialLabels) {
            val labelAngle = (dialLabel.progress - position.floatValue) * 180f
            if (Math.abs(labelAngle) > 140f) continue
            val rad = Math.toRadians(labelAngle.toDouble())
            val labelX = horizontalHinge + Math.sin(rad).toFloat() * textArcRadius
            val labelY = bottom - Math.cos(rad).toFloat() * textArcRadius
            // save and restore keep each label's translate and rotate from affecting the next
            // label.
            nativeCanvas.save()
            nativeCanvas.translate(labelX, labelY)
            // Uses the angle of the vector from the label to the pivot, so the text baseline
            // points at the pivot; a label straight above is turned 90 degrees.
            nativeCanvas.rotate(
                Math.toDegrees(Math.atan2((bottom - labelY).toDouble(), (horizontalHinge - labelX).toDouble())).toFloat()
            )
            nativeCanvas.drawText(dialLabel.label, -dialLabel.halfWidth, dialLabel.halfHeight, textPaint)
            nativeCanvas.restore()
        }

        needlePath.reset()
        needlePath.moveTo(horizontalHinge, hingeY)
        needlePath.lineTo(horizontalHinge - 18f, hingeY - 26f)
        needlePath.lineTo(horizontalHinge + 18f, hingeY - 26f)
        needlePath.close()
        scope.drawPath(needlePath, needleColor)
    }
}

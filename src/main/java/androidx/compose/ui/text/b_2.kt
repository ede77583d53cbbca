/*
 * Acts as a one-argument lambda whose behaviour depends on which constructor built it. Kind 0
 * forwards its stored values and a ParagraphInfo to MultiParagraph.a. Kind 1 draws a semicircular
 * dial into a DrawScope: a shaded half-disc, ticks for every value in items, rotated millimetre
 * labels for the values in values, and a pointer at the top. The shared float state sets the
 * dial's rotation. The fields are untyped and are cast back in invoke, so each kind relies on the
 * constructor that set it.
 */
package androidx.compose.ui.text

import android.graphics.Paint

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb

import base.UnitValue

import collections.CollectionUtils
import collections.CollectionUtils2

import com.google.android.gms.internal.play_billing.f2_2
import com.renvivo.camera.manual.compose.features.main.composables.curvedIndex
import com.renvivo.camera.manual.compose.features.main.composables.curvedValue

import formatting.formatNumber

import java.io.Serializable

import kotlin.jvm.internal.c0
import kotlin.jvm.internal.d0_2

import lookup.IndexLookup

import functions.LazyListBuilder

class b_2 : LazyListBuilder {
    @JvmField
    val kind: Int

    @JvmField
    val packedValue: Long

    @JvmField
    val values: Any

    @JvmField
    val items: Serializable

    @JvmField
    val state: Any

    /**
     * Sets kind 0, under which invoke treats its argument as a ParagraphInfo.
     */
    constructor(packedValue: Long, fs: FloatArray, firstRef: d0_2, secondRef: c0) {
        kind = 0
        this.packedValue = packedValue
        values = fs
        items = firstRef
        state = secondRef
    }

    /**
     * Sets kind 1. Here values holds the labelled values, items holds every tick value, and
     * packedValue is read as a packed Color for the pointer and the highlighted label.
     */
    constructor(values: List<*>, items: ArrayList<*>, packedValue: Long, state: MutableFloatState) {
        kind = 1
        this.values = values
        this.items = items
        this.packedValue = packedValue
        this.state = state
    }

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val fs = values as FloatArray
                val firstRef = items as d0_2
                val secondRef = state as c0
                val info = o as ParagraphInfo
                MultiParagraph.a(packedValue, fs, firstRef, secondRef, info)
            }
            else -> {
                val iterable = values as List<Float>
                val list = items as ArrayList<Float>
                val floatState: FloatState = state as MutableFloatState
                val scope = o as DrawScope
                val centerX = scope.size.width / 2
                val height = scope.size.height
                val radius = scope.size.width * 0.48f
                // offset is the dial position in the same units as curvedIndex, which is what the
                // angles below subtract it from.
                val offset = curvedValue(list, floatState.floatValue)

                // Semicircular background fading towards the top
                val colors = arrayOf(
                    Color.Black.copy(alpha = 0.7f),
                    Color.Black.copy(alpha = 0.5f),
                    Color.Transparent
                )
                val brush = Brush.verticalGradient(f2_2.B(*colors) as List<Color>)
                val top = height - radius
                val topLeft = Offset(centerX - radius, top)
                val diameter = radius * 2.0f
                // useCenter with a 180° sweep from 180° fills the upper half of a circle centred
                // at (centerX, height), so the half-disc sits on the bottom edge of the canvas.
                scope.drawArc(brush, 180.0f, 180.0f, true, topLeft, Size(diameter, diameter), style = Fill)

                // Maps each label value to the index of its nearest tick, so the labelled ticks
                // can be told apart in the tick loop.
                val labelIndices = ArrayList<Int>(CollectionUtils2.collectionSizeOrDefault(iterable, 10))
                for (number in iterable) {
                    labelIndices.add(IndexLookup.nearestIndex(list, number))
                }
                // As a set, two labels that resolve to the same tick index give a single entry.
                val selected = CollectionUtils.toSet(labelIndices)

                // Ticks along the arc; labelled ones are longest, even whole values are medium
                val iterator = list.iterator()
                var i = 0
                while (iterator.hasNext()) {
                    val element = iterator.next()
                    val next = i + 1
                    if (i < 0) {
                        f2_2.O()
                        throw NullPointerException()
                    }
                    val floatValue = element
                    // Each index unit is 1.8°, so a tick 50 units from offset sits at 90°. Angle 0
                    // is straight up, and positive angles lie to the right.
                    val angle = (curvedIndex(list, i) - offset) * 1.8f
                    // Ticks beyond ±90° would fall below the half-disc, so they are skipped.
                    if (!(Math.abs(angle) > 90.0f)) {
                        val radians = Math.toRadians(angle.toDouble())
                        val outerX = Math.sin(radians).toFloat() * radius + centerX
                        val outerY = height - Math.cos(radians).toFloat() * radius
                        val contains = selected.contains(i)
                        // A tick that is not labelled is medium when its value is a whole even
                        // number of at least 1. For example, 4.0 is medium, while 3.0 and 0.0 are
                        // short.
                        val major = !contains && floatValue >= 1.0f && floatValue % 2.0f == 0.0f
                        val tickLength = if (contains) 32.0f else if (major) 24.0f else 16.0f
                        val strokeWidth = if (contains) 5.5f else if (major) 4.0f else 2.5f
                        val innerRadius = radius - tickLength
                        val innerX = Math.sin(radians).toFloat() * innerRadius + centerX
                        val innerY = height - innerRadius * Math.cos(radians).toFloat()
                        scope.drawLine(
                            Color.White.copy(alpha = 0.95f),
                            Offset(innerX, innerY),
                            Offset(outerX, outerY),
                            strokeWidth
                        )
                    }
                    i = next
                }

                // Rotated labels; the one closest to the current value is bold and tinted
                val labelIterator = iterable.iterator()
                while (labelIterator.hasNext()) {
                    val floatValue = labelIterator.next()
                    val delta = curvedIndex(list, IndexLookup.nearestIndex(list, floatValue)) - offset
                    val angle = delta * 1.8f
                    // Labels use a tighter ±80° window than the ticks.
                    if (!(Math.abs(angle) > 80.0f)) {
                        val radians = Math.toRadians(angle.toDouble())
                        // Places labels 86 px inside the rim: the longest tick (32 px) plus a
                        // further 42 px and 12 px gap.
                        val labelRadius = radius - 32.0f - 42.0f - 12.0f
                        val labelX = Math.sin(radians).toFloat() * labelRadius + centerX
                        val labelY = height - labelRadius * Math.cos(radians).toFloat()
                        val distance = Math.abs(delta)
                        // Label values are multiplied by 24 before formatting, so 2.0 is shown as
                        // the formatted 48 followed by "mm".
                        val label = formatNumber(floatValue * 24.0f) + "mm"
                        // This highlights only a label within 0.25 index units of offset, which is
                        // less than 0.45° from the top.
                        val highlighted = distance < 0.25f
                        // Subtracting 90° turns the text so that its baseline runs along the
                        // radius at that angle.
                        val rotation = angle - 90.0f
                        val nativeCanvas = scope.drawContext.canvas.nativeCanvas
                        // Saving and then restoring in finally keeps each label's translate and
                        // rotate from carrying over to later labels or to the pointer path.
                        val save = nativeCanvas.save()
                        try {
                            nativeCanvas.translate(labelX, labelY)
                            nativeCanvas.rotate(rotation)
                            val paint = Paint()
                            paint.textAlign = Paint.Align.CENTER
                            paint.textSize = 24.0f
                            val labelColor = if (highlighted) Color(packedValue.toULong()) else Color.White
                            paint.color = labelColor.toArgb()
                            paint.isFakeBoldText = highlighted
                            paint.isAntiAlias = true
                            nativeCanvas.drawText(label, 0.0f, 0.0f, paint)
                        } finally {
                            nativeCanvas.restoreToCount(save)
                        }
                    }
                }

                // Pointer triangle at the top of the arc
                val path = Path()
                path.moveTo(centerX, top)
                // The apex touches the top of the arc, and the 36 px wide base lies 28 px above
                // it, so the pointer points down onto the dial.
                val baseY = top - 28.0f
                path.lineTo(centerX - 18.0f, baseY)
                path.lineTo(18.0f + centerX, baseY)
                path.close()
                scope.drawPath(path, Color(packedValue.toULong()))
                UnitValue.INSTANCE
            }
        }
    }
}

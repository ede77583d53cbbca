/*
 * Draws a horizontal scale of integer ticks from first to last inclusive into a DrawScope,
 * scrolled by a shared float state, with a fixed red marker at the horizontal centre. The
 * constructor stores the bounds and the state, and each invoke reads the state's current value, so
 * tick positions follow it.
 */
package androidx.compose.ui.text

import android.graphics.Paint

import androidx.compose.runtime.FloatState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas

/**
 * The EV slider's scale: draws a horizontal scale from first to last inclusive. Kind 0 (forwards a
 * ParagraphInfo to MultiParagraph.b) is in c_2Library.kt.
 */
class EvScaleDrawLambda : (Any?) -> Any? {
    @JvmField
    val kind: Int

    @JvmField
    val last: Int

    @JvmField
    val first: Int

    @JvmField
    val payload: Any

    /**
     * This is the only constructor, so kind is always 1 and invoke always takes its single branch.
     */
    constructor(last: Int, first: Int, state: MutableFloatState) {
        kind = 1
        this.last = last
        this.first = first
        payload = state
    }

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            else -> {
                val floatState: FloatState = payload as MutableFloatState
                val scope = o as DrawScope
                val height = scope.size.height * 0.65f
                // Despite its name, width holds half the canvas width: the x of the centre marker.
                val width = scope.size.width / 2.0f
                val last = this.last
                val first = this.first
                val range = last - first
                val count = range + 1
                // One tick per step, shifted by the current state; every sixth step is labelled
                for (step in 0 until count) {
                    val value = first + step
                    // With first -18, last 18 and state 0.5, value 0 gives 18/36 - 0.5 = 0, so its
                    // tick lands on the centre. State 0 centres first and state 1 centres last. If
                    // first equals last, this is 0/0, which gives NaN, and the bounds test below
                    // then skips the tick.
                    val fraction = (value - first).toFloat() / range - floatState.floatValue
                    val x = scope.size.width * fraction + width
                    if (0.0f <= x && x <= scope.size.width) {
                        val major = value % 6 == 0
                        val color = Color.White.copy(alpha = if (major) 1.0f else 0.75f)
                        // Ticks rise upward from the baseline, which sits at 65% of the height: 24
                        // px for multiples of six, 16 px otherwise.
                        val tickEnd = height - (if (major) 24.0f else 16.0f)
                        scope.drawLine(
                            color,
                            Offset(x, height),
                            Offset(x, tickEnd),
                            if (major) 3.0f else 2.0f
                        )
                        if (major) {
                            // Value 12 reads +2 and -6 reads -1.
                            val label = value / 6
                            val nativeCanvas = scope.drawContext.canvas.nativeCanvas
                            val text = if (label > 0) "+$label" else if (label < 0) label.toString() else "0"
                            val textY = height + 40.0f
                            val paint = Paint()
                            paint.textAlign = Paint.Align.CENTER
                            paint.textSize = 24.0f
                            paint.color = -1
                            nativeCanvas.drawText(text, x, textY, paint)
                        }
                    }
                }
                // Drawn after the ticks so that the marker lies over them.
                scope.drawLine(
                    Color.Red,
                    Offset(width, height - 30.0f),
                    Offset(width, height + 10.0f),
                    6.0f
                )
                Unit
            }
        }
    }
}

package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

/**
 * Shared callback: kind 0 reports an integer step count divided by 6 as a signed text,
 * kind 1 reports a float value, any other kind rotates a graphics layer by an animated state.
 */
@Suppress("UNCHECKED_CAST")
class ValueChangeCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Kind 0 expects an Int. For example, 9 steps gives "+1.50" and 9.0, and -3 gives
            // "-0.50". String.format uses the default locale, so the decimal separator can be a
            // comma.
            0 -> {
                val steps = value as Int
                (target as (String, Float) -> Unit).invoke(
                    String.format("%+.2f", (steps.toFloat() / 6f)),
                    steps.toFloat()
                )
                return
            }
            1 -> {
                val v = value as Float
                (target as (String, Float) -> Unit).invoke(v.toString(), v)
                return
            }
            else -> {
                // The casts are unchecked because function and generic types are erased, so a
                // wrong target type fails only here when the callback is invoked.
                val scope = value as GraphicsLayerScope
                val animState = target as State<Number>
                scope.rotationZ = animState.value.toFloat()
                scope.transformOrigin = TransformOrigin.Center
                return
            }
        }
    }
}

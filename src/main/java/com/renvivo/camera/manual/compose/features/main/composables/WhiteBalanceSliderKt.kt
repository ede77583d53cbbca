/*
 * Shows a logarithmic CinemaDial for a kelvin value with no auto button. It marks the whole
 * thousands inside the range and routes changes through a remembered CallbackAdapter.
 */
@file:JvmName("WhiteBalanceSliderKt")
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlin.math.roundToInt

@Composable
fun WhiteBalanceSlider(
    minValue: Float,
    maxValue: Float,
    value: Float,
    onWbChanged: (Any?, Any?) -> Unit,
    valueLabel: ((Float) -> String)? = null
) {
    // Major ticks at every full 1000 K inside the range
    val majorTicks = remember(minValue, maxValue) {
        // An empty or inverted range gets no ticks.
        if (maxValue <= minValue) emptyList() else ArrayList<Float>().apply {
            // For a range of 2500..7000, 2500/1000 truncates to 2, so t starts at 2000 and is
            // raised to 3000; the ticks are then 3000 through 7000.
            var t = (minValue / 1000).toInt() * 1000
            if (t < minValue) t += 1000
            while (t <= maxValue) {
                add(t.toFloat())
                t += 1000
            }
        }
    }
    val onValueChange = remember(onWbChanged) { CallbackAdapter(onWbChanged, 1) }
    CinemaDial(
        value = value,
        minValue = minValue,
        maxValue = maxValue,
        showAutoButton = false,
        onAutoToggle = {},
        // Without a label function the marks read in kelvin, e.g. "5000K".
        labelFormatter = valueLabel ?: { "${it.roundToInt()}K" },
        scale = ScaleMode.LOGARITHMIC,
        marks = majorTicks,
        onValueChange = onValueChange
    )
}

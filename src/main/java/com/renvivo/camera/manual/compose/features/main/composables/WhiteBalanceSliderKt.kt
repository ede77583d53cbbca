package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.b_2

@Composable
fun WhiteBalanceSlider(
    minValue: Float,
    maxValue: Float,
    value: Float,
    onWbChanged: (Any?, Any?) -> Unit,
    valueLabel: (Any?) -> Any? = remember { b_2(15) }
) {
    // Major ticks at every full 1000 K inside the range
    val majorTicks = remember(minValue, maxValue) {
        // An empty or inverted range yields no ticks.
        if (maxValue <= minValue) emptyList() else ArrayList<Float>().apply {
            // Rounds down to a whole thousand. For example, minValue 2500 gives 2000, which is
            // then raised to 3000. With maxValue 7500 the ticks are 3000 through 7000.
            var t = (minValue / 1000).toInt() * 1000
            if (t < minValue) t += 1000
            while (t <= maxValue) {
                add(t.toFloat())
                t += 1000
            }
        }
    }
    val styleProvider = remember { b_2(16) }
    // Recreated only when onWbChanged changes.
    val onValueChange = remember(onWbChanged) { CallbackAdapter(onWbChanged, 1) }
    CinemaDial(
        value = value,
        minValue = minValue,
        maxValue = maxValue,
        isVertical = false,
        valueLabel = valueLabel,
        scaleMode = ScaleMode.Log,
        majorTicks = majorTicks,
        styleProvider = styleProvider,
        onValueChange = onValueChange
    )
}

package iso

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.renvivo.camera.manual.compose.features.main.composables.CinemaDial
import com.renvivo.camera.manual.compose.features.main.composables.ScaleMode
import kotlin.math.roundToInt

/**
 * The ISO dial of the camera screen: a log scale marked at the full stops (50, 100, 200...) the
 * camera's range holds, its auto switch, and each change of value.
 */
@Composable
fun isoSlider(minValue: Float, maxValue: Float, value: Float, onValueChange: (Float) -> Unit, isAuto: Boolean, onAutoToggle: (Boolean) -> Unit) {
    val stops = remember(minValue, maxValue) {
        generateSequence(50f) { it * 2 }.takeWhile { it <= maxValue }.filter { it >= minValue }.toList()
    }
    CinemaDial(
        value = value,
        minValue = minValue,
        maxValue = maxValue,
        isAutoEnabled = isAuto,
        onAutoToggle = onAutoToggle,
        scale = ScaleMode.LOGARITHMIC,
        marks = stops,
        labelFormatter = { it.roundToInt().toString() },
        onValueChange = onValueChange
    )
}

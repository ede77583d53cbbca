@file:JvmName("FocusSliderKt")

package focus

import androidx.compose.runtime.Composable
import com.renvivo.camera.manual.compose.features.main.composables.CinemaDial
import com.renvivo.camera.manual.compose.features.main.composables.ScaleMode
import kotlin.math.roundToInt

/**
 * The manual focus dial of the camera screen: the focus position from 0 to 100 (marked in tens,
 * shown in percent), its auto switch, and each change of position.
 */
@Composable
fun focusSlider(value: Float, isAutoMode: Boolean, onFocusValueChange: (Float) -> Unit, onFocusValueChangeFinished: (Boolean) -> Unit) =
    CinemaDial(
        value = value,
        minValue = 0f,
        maxValue = 100f,
        isAutoEnabled = isAutoMode,
        onAutoToggle = onFocusValueChangeFinished,
        scale = ScaleMode.LINEAR,
        marks = (0..10).map { it * 10f },
        labelFormatter = { "${it.roundToInt()}%" },
        onValueChange = onFocusValueChange
    )

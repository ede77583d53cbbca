/*
 * Shows one camera setting as a collapsible row. The header shows the title, the current value and
 * an arrow, and tapping it flips a locally remembered `expanded` flag that starts false. While
 * expanded, a slider spans `config.min` to `config.max`. Each slider move is rounded to an Int and
 * sent to `onValueChange` as a copied config, then `onValueChangeFinished` is called straight
 * after. That means "finished" fires on every step, not only when a drag ends.
 */
@file:JvmName("SliderConfigItemKt")

package app.compose.singletons

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import theme.LocalAppColors
import theme.AppColors
import kotlin.math.roundToInt

@Composable
fun SliderConfigItem(
    config: CameraConfig, onValueChange: (Any) -> Unit, onValueChangeFinished: () -> Unit,
) {
    val colorScheme = LocalAppColors.current
    // Plain `remember` keeps the flag across recompositions but not once this item leaves
    // composition, so it reopens collapsed.
    val expanded = remember { mutableStateOf(false) }

    // `animateContentSize` animates the height change when the slider section below appears or
    // disappears.
    Column(Modifier.animateContentSize(), Arrangement.Top, Alignment.Start) {
        Row(modifier = Modifier
            .fillMaxWidth()
            // header toggles the slider section
            .composed { clickable(enabled = true, onClick = { expanded.value = !expanded.value }) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            // A premium setting gets a suffix; for example title "ISO" with `isPremium` true shows
            // "ISO (PRO)".
            Text(
                text = config.title + if (config.isPremium) " (PRO)" else "",
                color = Color.White, fontSize = 14.sp, lineHeight = 14.sp
            )
            Spacer(Modifier.weight(1f))
            Text(
                text = config.value.toString(), color = Color.White.copy(alpha = 0.7f), fontSize = 12.sp,
                lineHeight = 12.sp
            )
            Icon(
                imageVector = if (expanded.value) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                tint = Color.White, contentDescription = null
            )
        }

        if (expanded.value) {
            Column(Modifier
                .fillMaxWidth()
                .padding(16.dp), Arrangement.Top, Alignment.Start) {
                // Keyed on all three inputs, so the lambda is rebuilt whenever `config` changes,
                // which happens after each accepted value. For example, a raw slider value of 2.5
                // becomes 3, since `roundToInt` rounds halves up.
                val onSliderChange = remember(onValueChange, config, onValueChangeFinished) {
                    { value: Float ->
                        onValueChange(config.copy(value = value.roundToInt()))
                        // Called here rather than through Slider's own `onValueChangeFinished`
                        // parameter, so listeners see a "finished" signal after every single
                        // change.
                        onValueChangeFinished()
                    }
                }
                // The slider reads `config.value` back as a Float, so its position only moves when
                // the caller supplies an updated config.
                Slider(
                    value = config.value.toFloat(), colors = SliderDefaults.colors(
                        thumbColor = AppColors.textPrimary, activeTrackColor = colorScheme.accent,
                        inactiveTrackColor = colorScheme.accent.copy(alpha = 0.7f)
                    ), valueRange = config.min.toFloat()..config.max.toFloat(), onValueChange = onSliderChange,
                    modifier = Modifier.height(24.dp)
                )
            }
        }
    }

}

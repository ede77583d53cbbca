package app.compose.singletons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Divider
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import theme.LocalAppColors
import theme.AppColors

/**
 * Draws one row, with the title on the left and a switch on the right, followed by a divider.
 * Premium configs always show the switch off and ignore taps on it.
 */
@Composable
fun ToggleConfigItem(
    config: CameraConfig,
    onValueChange: (CameraConfig) -> Unit,
    onTap: () -> Unit,
) {
    val haptic = LocalHapticFeedback.current

    val activeTint = LocalAppColors.current.accent

    Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Premium configs get a " (PRO)" suffix, so the text shows why the switch will not
            // respond.
            Text(
                text = "${config.title}${if (config.isPremium) " (PRO)" else ""}",
                color = Color.White,
                fontSize = 14.sp,
                lineHeight = 14.sp
            )
            // Takes up the remaining width, which pushes the switch to the end of the row.
            Spacer(modifier = Modifier.weight(1.0f))

            // The box is fixed at 24dp, but wrapContentHeight lets the switch measure at its full
            // height and keeps it centred. scale(0.75f) only shrinks how the switch is drawn, not
            // its layout size, so without this box the row would be taller.
            Box(
                Modifier
                    .height(24.dp)
                    .wrapContentHeight(Alignment.CenterVertically)
                ,
                contentAlignment = Alignment.TopStart
            ) {

                // A premium config is never shown as checked, even when config.enabled is true.
                Switch(
                    checked = config.enabled && !config.isPremium,
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = if (!config.isPremium) {
                            activeTint
                        } else {
                            Color.Gray
                        },
                        checkedTrackColor = if (!config.isPremium) {
                            activeTint.copy(
                                alpha = 0.4f
                            )
                        } else {
                            Color.Gray.copy(
                                alpha = 0.4f
                            )
                        }
                    ),
                    onCheckedChange = remember(haptic, onValueChange, config) {
                        { checked: Boolean ->
                            if (config.isPremium.not()) {
                                // The toggle's state goes on as enabled. On a premium config the
                                // tap does nothing: no callback and no haptic.
                                onValueChange(
                                    config.copy(enabled = checked)
                                )
                                // Haptic feedback comes after the change is passed on.
                                haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                            }
                        }
                    },
                    modifier = Modifier
                        .scale(0.75f)
                )

            }
        }

        Divider(
            modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 24.dp, bottom = 0.dp),
            color = AppColors.textSubtle,
            thickness = 0.5f.dp
        )
    }
}

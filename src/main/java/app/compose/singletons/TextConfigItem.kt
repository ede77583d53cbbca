/*
 * Draws one tappable settings row for a camera config: its title on the left, its current text on
 * the right, and a thin divider below. Tapping a premium config calls onClick, and tapping any
 * other config calls onAction with that config, the same choice ClickActionLambda makes for kind
 * 0.
 */
package app.compose.singletons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import androidx.compose.foundation.clickable
import theme.AppColors

@Composable
fun TextConfigItem(config: CameraConfig, onAction: (CameraConfig) -> Unit, onClick: () -> Unit) {
    val modifier = Modifier.clickable(
            enabled = true,
            onClick = remember(config, onClick, onAction) {
                {
                    if (config.isPremium) onClick() else onAction(config)
                }
            }
    )

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 24.dp, bottom = 8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "${config.title}${if (config.isPremium) " (PRO)" else ""}",
                color = Color.White,
                fontSize = 14.sp,
                lineHeight = 14.sp
            )
            // Takes all the spare width, so the value text sits at the row's end.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = config.text,
                color = Color.White.copy(alpha = 0.7f),
                fontSize = 12.sp,
                lineHeight = 12.sp
            )
        }
        Divider(
            modifier = Modifier.padding(start = 16.dp, end = 24.dp),
            thickness = 0.5.dp,
            color = AppColors.textSubtle
        )
    }
}

/*
 * Draws a small clickable pill with an offer icon and a label. It pulses in size and opacity using
 * the same infinite transition settings as the discount dialog. `onPromoClick` is the only action,
 * and the label text comes from the caller.
 */
package app.dialogs

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.s2olstice.auraraw.camera.R
import theme.LocalThemeColors

@Composable
fun GetOfferIcon(text: String, onPromoClick: () -> Unit) {
    val colors = LocalThemeColors.current
    val accentColor = colors.accent
    val infiniteTransition = rememberInfiniteTransition(label = "offer_pulse")
    val scale = infiniteTransition.animateFloat(initialValue = 1f, targetValue = 1.05f, animationSpec = infiniteRepeatable(animation = tween(500, easing = FastOutSlowInEasing), repeatMode = RepeatMode.Reverse), label = "scale_anim")
    val alpha = infiniteTransition.animateFloat(initialValue = 0.7f, targetValue = 1f, animationSpec = infiniteRepeatable(animation = tween(500), repeatMode = RepeatMode.Reverse), label = "alpha_anim")

    // Modifier order matters here. `graphicsLayer` comes first so the pulse also scales and fades
    // the background. `clip` comes before `background` and `clickable` so the fill and the touch
    // ripple follow the rounded shape. Padding comes last, so the click area includes it.
    // `RoundedCornerShape(50)` means 50 percent, which gives fully round ends.
    Row(
        modifier = Modifier
            .graphicsLayer(ScaleAlphaBlock(scale, alpha))
            .clip(RoundedCornerShape(50))
            .background(accentColor.copy(alpha = 0.2f))
            .clickable(onClick = onPromoClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is tinted with the theme accent, the same colour used at 20% opacity for the
        // pill background.
        Icon(
            painter = painterResource(R.drawable.ic_offer),
            contentDescription = "Get Offer",
            modifier = Modifier.size(20.dp),
            tint = accentColor
        )
        Spacer(modifier = Modifier.width(4.dp))
        // The label uses a fixed colour literal instead of the theme accent, so it does not change
        // with the theme.
        Text(text = text, color = Color(0xFFFFC400), fontSize = 12.sp, fontWeight = FontWeight.Medium, letterSpacing = 0.5.sp)
    }
}

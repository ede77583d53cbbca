/*
 * Draws an upgrade card and a small pill label. The card's text column and icon sit on a gradient
 * behind a thin border. `isPro` decides whether the main button runs `primaryAction` or shows a
 * disabled "already unlocked" state with a no-op click. `secondaryAction` is reachable two ways:
 * from the surrounding `TextButton` and from the clickable "Restore Pro" span inside its text.
 * `ProLabel` is independent of the card and only renders the given text on a rounded dark
 * background.
 */
@file:JvmName("ProIntroCardKt")

package app.compose.singletons

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.renvivo.camera.manual.R
import com.renvivo.camera.manual.compose.features.billing.PrimaryGoldButton

@Composable
fun ProIntroCard(
    modifier: Modifier = Modifier, isPro: Boolean, primaryAction: () -> Unit, secondaryAction: () -> Unit
) {
    // The caller's modifier comes first, so anything it adds wraps the full-width box and the 16dp
    // vertical padding rather than sitting inside them.
    Box(modifier.fillMaxWidth().padding(vertical = 16.dp), contentAlignment = Alignment.TopStart) {
        // A transparent container color lets the Row's gradient below show through the card shape,
        // with only the 1dp border drawn by the card itself.
        Card(
            shape = RoundedCornerShape(20.dp),
            colors = CardDefaults.cardColors(containerColor = Color.Transparent),
            border = BorderStroke(1.dp, Color(0xFFB6924B))
        ) {
            // `linearGradient` with default start and end runs its five stops diagonally across
            // whatever size the Row ends up, and the 20dp padding is applied after the background
            // so the gradient also fills the padded area.
            Row(
                Modifier.fillMaxWidth().background(
                    Brush.linearGradient(
                        colors = listOf(
                            Color(0xFF607ba7),
                            Color(0xFF456b9a),
                            Color(0xFF2d5d8f),
                            Color(0xFF235aa0),
                            Color(0xFF1356b1)
                        )
                    )
                ).padding(20.dp), horizontalArrangement = Arrangement.SpaceBetween, Alignment.CenterVertically
            ) {
                // Weight 1 gives the text column all width left after the icon, which takes 72dp
                // plus 16dp padding on each side, so 104dp in total.
                Column(Modifier.weight(1f)) {
                    Text(
                        lineHeight = 22.sp, fontSize = 18.sp, color = Color.White, fontWeight = FontWeight.SemiBold,
                        text = "Unlock the hidden powers inside the camera"
                    )
                    Spacer(Modifier.height(12.dp))
                    Text(
                        text = "Get manual controls, RAW & numeric controls, higher resolution",
                        fontSize = 14.sp, overflow = TextOverflow.Ellipsis, color = Color.White.copy(0.6f)
                    )
                    Spacer(Modifier.height(20.dp))
                    // With `isPro` false the button is live and calls `primaryAction`; otherwise
                    // it is disabled and `primaryAction` is never wired in.
                    if (!isPro) PrimaryGoldButton(
                        text = "Unlock Pro toolkit", modifier = Modifier.fillMaxWidth(), onClick = primaryAction
                    )
                    else {
                        PrimaryGoldButton(
                            text = "Pro Already Unlocked 🎉", modifier = Modifier.fillMaxWidth(), enabled = false,
                            onClick = {})
                    }
                    Spacer(Modifier.height(16.dp))
                    // Zero content padding keeps the restore text flush with the column's left
                    // edge instead of indented by the button's default padding.
                    TextButton(
                        contentPadding = PaddingValues(0.dp), onClick = secondaryAction
                    ) {
                        Text(
                            color = Color.White.copy(0.6f), fontSize = 14.sp, fontWeight = FontWeight.Normal,
                            fontFamily = FontFamily(Font(R.font.roboto)), text = buildAnnotatedString {
                                // The lead-in span repeats the 60% white and 14sp set on the Text,
                                // so only the link span that follows differs in color.
                                withStyle(SpanStyle(Color.White.copy(0.6f), fontSize = 14.sp)) { append("Already Purchased? ") }
                                // The clickable annotation has an empty tag and no focused style;
                                // its handler is the only thing that reacts to a tap on "Restore
                                // Pro" itself, in full white.
                                withLink(
                                    LinkAnnotation.Clickable(
                                        "", TextLinkStyles(SpanStyle(color = Color.White), focusedStyle = null), {
                                            secondaryAction.invoke()
                                        })
                                ) { append("Restore Pro") }
                            }, lineHeight = 18.sp)
                    }
                }
                // A null content description leaves the icon out of accessibility, and the white
                // tint replaces the drawable's own colors.
                Image(
                    painterResource(R.drawable.ic_bolt_roundrect),
                    null,
                    Modifier.padding(16.dp).size(72.dp),
                    colorFilter = ColorFilter.tint(Color.White)
                )
            }
        }
    }
}

@Composable
fun ProLabel(text: String) {
    // Both gradient stops are the same color, so the fill is effectively solid; padding comes
    // after the background so the 18dp rounded fill covers the text plus its 10dp by 4dp inset.
    Text(
        text = text,
        fontSize = 11.sp, lineHeight = 11.sp, color = Color.White, modifier = Modifier.background(
            Brush.verticalGradient(listOf(Color(0xFF1A1A1A), Color(0xFF1A1A1A))),
            RoundedCornerShape(18.dp)
        ).padding(horizontal = 10.dp, vertical = 4.dp)
    )
}

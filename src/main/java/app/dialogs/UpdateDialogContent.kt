/*
 * Lays out the update prompt as a bordered, translucent black card holding a centered column: an
 * uppercased title, a short divider, the message and a right-aligned row of actions. The update
 * state decides only whether the Later button and its gap appear. The click handlers are passed
 * straight to the buttons, so closing the prompt or starting the update is left to the caller.
 */
package app.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvivo.camera.manual.compose.domain.model.UpdateState
import com.renvivo.camera.manual.compose.features.main.composables.ProControlContainer
import app.compose.singletons.ComposableLambdas
import theme.Dimens
import java.util.Locale

/**
 * Update prompt card with a title, a message, an optional Later button that dismisses it and an
 * Update now control, which always shows.
 */
class UpdateDialogContent(
    val title: String,
    val message: String,
    val updateState: UpdateState,
    val onUpdateClick: () -> Unit,
    val onDismiss: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // One shape serves both the clip and the border, so the outline follows the same rounded
        // corners the background is clipped to.
        val boxShape = RoundedCornerShape(Dimens.cornerRadius)
        // Modifier order matters here: padding comes first so the 16 dp margin lies outside the
        // card, and clip comes before background so the fill does not spill past the corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp)
                .clip(boxShape)
                .background(Color.Black.copy(alpha = 0.75f))
                .border(1.dp, Color.White.copy(alpha = 0.7f), boxShape),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Uppercasing with Locale.ROOT gives the same title on every device and avoids
                // locale-specific rules such as the Turkish dotted and dotless i.
                Text(
                    text = title.uppercase(Locale.ROOT),
                    color = Color(0xFFEDE6D6),
                    fontSize = 18.sp,
                    letterSpacing = 1.6.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(12.dp))
                // The divider has a fixed 120 dp width and is centered by the column's alignment
                // instead of spanning the card.
                Divider(
                    modifier = Modifier.width(120.dp),
                    thickness = 1.dp,
                    color = Color(0xFF3A352D)
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = message,
                    color = Color(0xFFB6AE9E),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp
                )
                Spacer(modifier = Modifier.height(28.dp))
                // Arrangement.End packs the buttons against the right edge, so when Later is
                // absent the Update control sits alone on the right.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // Only a soft update can be put off; in any other state updating is the only
                    // action.
                    if (updateState == UpdateState.Soft) {
                        TextButton(
                            onClick = onDismiss,
                            content = ComposableLambdas.Update.LATER_LABEL
                        )
                        // This spacer sits inside the condition so no gap is left when the Later
                        // button is absent.
                        Spacer(modifier = Modifier.width(12.dp))
                    }
                    // The 8 dp end padding sets the control further in from the card's inner edge,
                    // on top of the column's own 16 dp padding.
                    ProControlContainer(
                        modifier = Modifier.padding(end = 8.dp),
                        onClick = onUpdateClick,
                        content = ComposableLambdas.Update.PRIMARY_LABEL
                    )
                }
            }
        }
    }
}

/*
 * Draws the intro and permission screen: a black full-screen box holds a lazy column whose items
 * come from introItems, with an alert dialog on top while uiState.showDialog is true. The screen
 * keeps no state of its own. It reads the hoisted AppPermissionState, and both dismiss paths of
 * the dialog report a copy with showDialog set to false through onStateChange. PermissionItem
 * draws one tappable permission row that ends in either a granted label or a checkbox. TagItem
 * draws a single left-aligned bold label.
 */
@file:JvmName("IntroScreenKt")

package app.intro

import analytics.InteractionType
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckBox
import androidx.compose.material.icons.outlined.CheckBoxOutlineBlank
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera.bridge.CameraActionLambda
import com.s2olstice.auraraw.camera.R
import modifiers.clickable
import theme.AppColors
import theme.Dimens

/**
 * onAction is not called here; it is only passed on to introItems together with the state and
 * onStateChange.
 */
@Composable
fun IntroScreen(
    uiState: AppPermissionState,
    onAction: () -> Unit,
    onStateChange: (AppPermissionState) -> Unit)

{
    // Read once in composable scope so the context can be handed to the confirm button's lambda
    // together with onStateChange and uiState.
    val context = LocalContext.current

    // The column fills the box and centres its items vertically while they fit; once they are
    // taller than the screen, the lazy column scrolls instead.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.TopStart
    ) {
        // ── Scrollable content column ────────────────────────────────
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 28.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                introItems(uiState, onStateChange, onAction)
            }
        )

        // ── Dialog ───────────────────────────────────────────────────
        if (uiState.showDialog) {
            // Shown only while showDialog is true, so the dialog leaves the composition only after
            // the parent passes back a state with the flag cleared. The border and the container
            // use the same Dimens.corner shape so the outline follows the dialog's corners.
            AlertDialog(
                // Closing the dialog clears the flag in the state
                onDismissRequest = { onStateChange(uiState.copy(showDialog = false)) },
                containerColor = Color(0xFF1A1815),
                modifier = Modifier.border(
                    width = 1.dp,
                    color = Color.White.copy(alpha = 0.18f),
                    shape = RoundedCornerShape(Dimens.corner)
                ),
                shape = RoundedCornerShape(Dimens.corner),
                tonalElevation = 0.dp,
                // Opens the privacy policy and closes the dialog (IntroClickAction).
                confirmButton = rememberComposableLambda(
                    -128963350, true, CameraActionLambda(2, onStateChange, uiState, context)
                ) as @Composable () -> Unit,
                dismissButton = {
                    TextButton(onClick = { onStateChange(uiState.copy(showDialog = false)) }) {
                        // The OK button sends the same copy as onDismissRequest, so tapping OK and
                        // dismissing from outside leave identical state.
                        Text(
                            stringResource(id = R.string.ok),
                            color = Color.White,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                },
                title = IntroComposables.dialogTitle,
                text = IntroComposables.dialogText,
            )
        }
    }
}


// ─────────────────────────────────────────────────────────────────────────────
//  Item composables
// ─────────────────────────────────────────────────────────────────────────────

@Composable
fun PermissionItem(
    imageVector: ImageVector,
    title: String,
    description: String,
    isChecked: Boolean,
    isGranted: Boolean,
    onAction: (Boolean) -> Unit
) {
    // These colours are fixed per row rather than taken from theme.AppColors.
    val rowBackground = Color(0xFF121214)
    val rowBorder = Color.White.copy(alpha = 0.15f)

    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The tap handler is attached before clip, background, border and padding, so the whole
        // row including its inner padding reacts to taps. For example, with isGranted false and
        // isChecked false a tap calls onAction(true); with isGranted true a tap does nothing.
        Row(
            modifier = Modifier
                .clickable(
                    value = title,
                    interactionType = InteractionType.CLICK,
                ) {
                   // Granted permissions can no longer be toggled
                   if (!isGranted) onAction(!isChecked)
                }
                .fillMaxWidth()
                .clip(RoundedCornerShape(4.dp))
                .background(rowBackground)
                .border(0.5.dp, rowBorder, RoundedCornerShape(4.dp))
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Icon
            Icon(
                imageVector = imageVector,
                contentDescription = title,
                tint = AppColors.accent,
                modifier = Modifier.size(24.dp)
            )

            // weight(1f) gives the text the width left between the 24dp icon and the trailing
            // status, so long descriptions wrap rather than push the checkbox off the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start ) {

                // Only the displayed title is uppercased; the raw title is still used as the icon
                // contentDescription and as the value passed to clickable.
                Text(
                    text = title.uppercase(),
                    color = Color.White,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.5.sp
                )
                Spacer(Modifier.height(2.dp))
                // lineHeight equals fontSize, which keeps wrapped description lines tightly
                // packed.
                Text(
                    text = description,
                    color = AppColors.accent,
                    fontSize = 12.sp,
                    lineHeight = 12.sp
                )
            }

            // Status OR checkbox
            when {
                // A granted permission shows the label and ignores isChecked completely.
                isGranted -> {
                    Text(
                        text = stringResource(R.string.perm_granted),
                        color = Color(0xFFC08716),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 1.2.sp
                    )
                }

                else -> Icon(
                    imageVector = if (isChecked) Icons.Outlined.CheckBox else Icons.Outlined.CheckBoxOutlineBlank,
                    contentDescription = title,
                    tint = AppColors.accent,
                    modifier = Modifier.size(24.dp)
                )
            }
        }

        // Drawn after the Row in the same Box, so it sits on top. matchParentSize takes the Row's
        // size without changing how the Box is measured, and the matching 4dp corners keep the
        // grey tint inside the row outline. The overlay has no click handler, so blocking taps on
        // granted rows relies on the row's own isGranted check.
        if (isGranted) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color.Gray.copy(alpha = 0.5f)) // grey tint
                    .border(
                        0.5.dp,
                        Color.Gray.copy(alpha = 0.7f),
                        RoundedCornerShape(4.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {}
        }
    }
}


/**
 * The row fills the width and arranges its content from the start, so the tag sits at the left
 * edge even inside a column that centres its items horizontally.
 */
@Composable
@JvmName("TagItem")
fun TagItem(text: String, color: Color) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The caller picks the text colour, so the same item can draw tags in different colours.
        Text(
            text = text,
            color = color,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 1.5.sp
        )
    }
}

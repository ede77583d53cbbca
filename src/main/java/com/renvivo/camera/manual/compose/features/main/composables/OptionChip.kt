/*
 * Draws one selectable chip of a camera option row: an icon or a label with an optional sub-label,
 * an optional one-line description and, when selected, a short accent underline. Selection drives
 * the colours, the border width and the shadow tint through animated states, so switching chips
 * fades instead of jumping. The whole chip turns with the device rotation. A tap first reports the
 * option's label and value, then runs the plain click callback.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import android.text.TextUtils
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption
import camera.CameraMode
import modifiers.clickable
import modifiers.clickableWith
import analytics.InteractionType
import theme.AppColorsKey
import theme.Dimens


/**
 * Holds no state: item.selected comes from the caller, so the caller must pass an updated item for
 * the chip's look to change.
 */
@Composable
fun OptionChip(
    item: ConfigOption,
    onClick: () -> Unit,
    deviceRotation: Int,
    onOptionSelected: (String, String) -> Unit,
) {
    // The theme's accent colour tints the selected border, shadow, icon, texts and underline.
    val accent = AppColorsKey.current.accent
    // deviceRotation is in degrees and is animated, so a new value turns the chip smoothly instead
    // of snapping.
    val rotation by animateFloatAsState(
        targetValue = deviceRotation.toFloat(),
        label = "chip_rotation"
    )
    val borderColor = animateColorAsState(
        targetValue = if (item.selected) accent.copy(alpha = 0.90f) else Color.White.copy(alpha = 0.18f),
        label = "border_color"
    )
    val bgColor = animateColorAsState(
        targetValue = if (item.selected) Color.Black.copy(alpha = 0.75f) else Color.Black.copy(alpha = 0.45f),
        label = "bg_color"
    )
    // Read only inside drawBehind, so a change redraws the chip without recomposing or re-running
    // layout.
    val shadowAlpha = animateFloatAsState(
        targetValue = if (item.selected) 0.35f else 0.15f,
        label = "elevation_alpha"
    )
    val context = LocalContext.current
    // Modifier order matters. rotate comes first, so the clip, fill, border and touch area all
    // turn together. clip precedes background, so the fill is rounded. padding comes last, so the
    // fill and the clickable area include the 10 by 8 dp inset.
    Column(
        modifier = Modifier
            .widthIn(min = 56.dp)
            .rotate(rotation)
            .clip(RoundedCornerShape(Dimens.chipCorner))
            .background(bgColor.value)
            .border(
                width = if (item.selected) 1.2.dp else 0.8.dp,
                color = borderColor.value,
                shape = RoundedCornerShape(Dimens.chipCorner)
            )
            .drawBehind {
                // Soft shadow tint, stronger while the chip is selected
                drawRect(color = (if (item.selected) accent else Color.Black).copy(alpha = shadowAlpha.value))
            }
            .clickable(item.label, InteractionType.CLICK) {
                // The selection callback runs before onClick, so the label and value have already
                // been passed on when onClick runs.
                onOptionSelected(item.label, item.value)
                onClick()
            }
            .padding(horizontal = 10.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon wins over text: with iconName set, the label and sub-label are not drawn. With
        // both empty, the chip shows only its description and underline, if any.
        when {
            // TextUtils.isEmpty treats null and "" alike. The drawable is looked up by name
            // through getIdentifier on each composition.
            !TextUtils.isEmpty(item.iconName) -> {
                Icon(
                    painter = painterResource(id = context.resources
                        .getIdentifier(item.iconName, "drawable", context.packageName)),
                    contentDescription = item.label,
                    modifier = Modifier.size(22.dp),
                    tint = if (item.selected) accent else Color.White.copy(alpha = 0.92f),
                )
            }

            item.label.isNotEmpty() -> {
                Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Center) {
                    StrokeText(
                        text = item.label,
                        fontSize = 14.sp,
                        color = if (item.selected) accent else Color.White.copy(alpha = 0.95f),
                        strokeColor = Color.Black.copy(alpha = 0.90f),
                        fontWeight = if (item.selected) FontWeight.SemiBold else FontWeight.Medium
                    )
                    // The 4 dp gap is added even when there is no sub-label.
                    Spacer(Modifier.width(4.dp))
                    if(item.subLabel.isNotEmpty()) {
                        // The sub-label is smaller (10 sp) than the 14 sp label and uses the same
                        // selected and unselected colours.
                        StrokeText(
                            modifier = Modifier.alignByBaseline(),
                            text = item.subLabel,
                            fontSize = 10.sp,
                            color = if (item.selected) accent else Color.White.copy(alpha = 0.95f),
                            strokeColor = Color.Black.copy(alpha = 0.90f),
                            fontWeight = if (item.selected) FontWeight.SemiBold else FontWeight.Medium
                        )
                    }
                }
            }
        }
        // The description is capped at one line, with line height equal to font size, so a long
        // text cannot make the chip taller.
        if (item.description.isNotEmpty()) {
            Spacer(Modifier.height(2.dp))
            Text(
                text = item.description,
                color = if (item.selected) accent.copy(alpha = 0.80f) else Color.White.copy(alpha = 0.55f),
                fontSize = 10.sp,
                lineHeight = 10.sp,
                maxLines = 1,
            )
        }
        // The 18 by 1 dp accent underline appears only on the selected chip, 2 dp below the
        // content above it.
        if (item.selected) {
            Spacer(Modifier.height(2.dp))
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .width(18.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(accent.copy(alpha = 0.90f))
            )
        }
    }
}

/*
 * Draws one tappable camera control as a rotatable, rounded cell with a value or an icon on top
 * and a stroked label below. The value shown depends on the control id, and the selected flag
 * drives the accent color, a border and a dark background. Rotation, border color and background
 * color animate toward their targets, and ValueText renders the text value for both text branches.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import android.text.TextUtils
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import modifiers.clickableWith
import theme.Dimens
import theme.LocalAppColors

@Composable
fun ControlItemValue(
    modifier: Modifier,
    id: String,
    label: String,
    value: String?,
    iconName: String?,
    rotation: Int,
    selected: Boolean,
    onClick: () -> Unit
) {
    val palette = LocalAppColors.current
    val accent = palette.accent
    // The rotation animates from its previous value to the new one instead of jumping when the
    // device turns.
    val animatedRotation by animateFloatAsState(
        targetValue = rotation.toFloat(),
        label = "icon_rotation"
    )
    // Controls that show their current value as text
    val hasValue = remember(id, value) {
        id == "FOCUS" || id == "WB" || id == "ISO" || id == "SHUTTER" || id == "ZOOM"

    }
    // Controls that show a drawable looked up by name
    val shouldRenderIcon = remember(id, value) {
        id == "SCENE" || id == "EFFECT"

    }
    // The text and icon color switches at once, while the border and background colors below fade.
    val contentColor = if (selected) accent else Color.White
    val borderColor by animateColorAsState(
        targetValue = if (selected) {
            accent.copy(alpha = 0.9f)
        } else {
            Color.Transparent
        },
        label = "border_color"
    )
    val backgroundColor by animateColorAsState(
        targetValue = if (selected) {
            Color.Black.copy(alpha = 0.75f)
        } else {
            Color.Transparent
        },
        label = "bg_color"
    )
    val context = LocalContext.current
    // Rotation is applied before clipping, background and border so they all turn together. The
    // click handler comes last, so the whole rounded, bordered cell can be tapped. The Column adds
    // its padding after this chain, which puts the content inside the border.
    val clickModifier = modifier
        .widthIn(min = 56.dp)
        .rotate(animatedRotation)
        .clip(RoundedCornerShape(Dimens.cornerRadius))
        .background(backgroundColor)
        .border(
            width = if (selected) 1.2f.dp else 0.8f.dp,
            color = borderColor,
            shape = RoundedCornerShape(Dimens.cornerRadius)
        )
        .clickableWith(onClick = onClick)

    Column(
        modifier = clickModifier.padding(horizontal = 6.dp, vertical = 6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The text branch is checked first, so the five text ids always show their value. The icon
        // branch needs both a SCENE or EFFECT id and a non-empty icon name, and anything else
        // falls back to showing the value as text.
        when {
            hasValue -> {
                ValueText(value, contentColor)
            }

            shouldRenderIcon && !TextUtils.isEmpty(iconName) -> {
                Icon(
                    painter = painterResource(
                        id = context.resources.getIdentifier(
                            iconName,
                            "drawable",
                            context.packageName
                        )
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .padding(bottom = 4.dp),
                    tint = contentColor
                )
            }

            else -> {
                ValueText(value, contentColor)
            }
        }
        // The label is always drawn below the value or icon, smaller and lighter than the value.
        StrokeText(
            text = label,
            color = contentColor,
            strokeColor = Color.Black,
            fontWeight = FontWeight.W300,
            fontSize = 10.sp
        )
    }
}

/**
 * A null value renders as empty text, so the cell keeps its layout.
 */
@Composable
@JvmName("ValueText")
fun ValueText(value: String?, contentColor: Color) {
    StrokeText(
        text = value ?: "",
        fontSize = 16.sp,
        color = contentColor,
        strokeColor = Color.Black
    )
}

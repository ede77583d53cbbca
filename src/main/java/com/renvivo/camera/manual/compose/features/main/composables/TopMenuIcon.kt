/*
 * Builds a rotatable top-menu button that stacks an optional vector icon, an optional drawable
 * icon and an optional small caption in one clickable column. Each part appears only when its
 * parameter is set, and several can show at once. Clicks go through a clickable wrapper that also
 * takes an interaction type and a label.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import analytics.InteractionType
import modifiers.clickable
import theme.Dimens

@Composable
@JvmName("TopMenuIcon")
fun TopMenuIcon(
    modifier: Modifier,
    vector: ImageVector? = null,
    @DrawableRes
    iconRes: Int = 0,
    value: String = "",
    contentDescription: String? = null,
    contentColor: Color = Color.White,
    rotation: Int,
    onClick: () -> Unit
) {
    val animatedRotation by animateFloatAsState(
        targetValue = rotation.toFloat(),
        label = "icon_rotation"
    )
    // The caller's modifier is not used on this column, only on the vector icon. The click label
    // falls back to the caption value when no content description is given.
    val clickModifier = Modifier
        .rotate(animatedRotation)
        .clip(RoundedCornerShape(Dimens.cornerRadius))
        .clickable(contentDescription ?: value, InteractionType.CLICK, onClick)

    Column(
        modifier = clickModifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // This icon and the drawable icon below are independent, so passing both stacks them
        // vertically.
        vector?.let {
            Icon(
                imageVector = it,
                contentDescription = contentDescription,
                modifier = modifier,
                tint = contentColor
            )
        }
        // A resource id of 0, the default, means no drawable icon is drawn.
        if (iconRes != 0) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = contentColor
            )
        }
        // The caption is always white, whatever contentColor is, and the spacer adds 2.dp between
        // it and any icon above.
        if (value.isNotEmpty()) {
            Spacer(Modifier.height(2.dp))
            Text(
                value,
                color = Color.White,
                fontSize = 8.sp, lineHeight = 8.sp
            )
        }

    }
}

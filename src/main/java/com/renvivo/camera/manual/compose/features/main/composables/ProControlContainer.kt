/*
 * Draws a tappable rounded panel whose look follows selected. When selected, the border eases to
 * the theme accent at 90 % alpha and 1.2 dp, and the fill eases to 75 % black. Otherwise both fade
 * to transparent and the border thins to 0.8 dp. The content is laid out in a centred Column
 * inside 12 dp of padding.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import modifiers.clickableWith
import theme.Dimens
import theme.LocalAppColors

@Composable
fun ProControlContainer(
    modifier: Modifier,
    selected: Boolean = true,
    onClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    val color = LocalAppColors.current.accent
    // animateColorAsState eases each colour toward its new target whenever selected flips, so the
    // change does not jump.
    val borderColor by animateColorAsState(
        targetValue = if (selected) color.copy(alpha = 0.9f)
        else Color.Transparent,
        label = "pro_border_color"
    )
    val backgroundColor by animateColorAsState(
        targetValue = if (selected) Color.Black.copy(alpha = 0.75f)
        else Color.Transparent,
        label = "pro_bg_color"
    )
    // Clipping comes before the background so the fill follows the rounded corners. The padding is
    // added after the click modifier, so taps on the padded margin also count.
    val border = modifier
            .clip(RoundedCornerShape(Dimens.cornerRadius))
            .background(backgroundColor)
            .border(
                width = (if (selected) 1.2 else 0.8).dp,
                color = borderColor,
                shape = RoundedCornerShape(Dimens.cornerRadius)
            )
    // The click object is rebuilt when selected or onClick changes and is reused otherwise.
    val control = remember(selected, onClick) { ProControlClick(selected, onClick) }
    Column(
        modifier = border.clickableWith(control).padding(12.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        content()
    }
}

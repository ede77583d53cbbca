/*
 * Draws a short label inside a small pill. The row clips to rounded corners, outlines them in a
 * thin border of the label color at 70% alpha, pads the text, and centres it on both axes.
 */
@file:JvmName("CameraModeTextKt")

package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.Dimens

/**
 * The border comes before the padding in the chain, so it follows the outer edge and the 6 by 3 dp
 * padding lies inside it.
 */
@Composable
@JvmName("CameraModeText")
fun CameraModeText(
    modifier: Modifier,
    text: String,
    color: Color
) = Row(
    modifier = modifier
        .clip(RoundedCornerShape(Dimens.cornerRadius))
        .border(0.25.dp, color.copy(0.7f), RoundedCornerShape(Dimens.cornerRadius))
        .padding(horizontal = 6.dp, vertical = 3.dp),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically
) {
    Text(text , color = color, fontSize = 10.sp, lineHeight = 10.sp)
}

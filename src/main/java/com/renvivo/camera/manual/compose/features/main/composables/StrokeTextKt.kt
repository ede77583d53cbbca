/*
 * Draws text with a simulated outline. Four copies in the stroke color are shifted 1 dp along each
 * diagonal, then the text in the fill color is drawn over them, all stacked at the top start of
 * one Box.
 */
@file:JvmName("StrokeTextKt")
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

@Composable
@JvmName("StrokeText")
fun StrokeText(
    modifier: Modifier = Modifier,
    text: String,
    fontSize: TextUnit,
    color: Color,
    strokeColor: Color = Color.Black,
    fontWeight: FontWeight = FontWeight.Bold,
) {
    // Blank text, whether empty or only whitespace, returns before anything is composed, so no Box
    // takes up space.
    if (text.isBlank()) return
    // The Box draws its children in order, so later Texts paint over earlier ones, and the fill
    // text must stay last.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Stroke simulation - 4 direction offset
        val strokeOffset = 1.dp

        // This is the up-left copy. lineHeight equals fontSize in all five Texts, so they share
        // one line box and only the offsets set them apart.
        Text(
            text = text,
            color = strokeColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            lineHeight = fontSize,
            modifier = Modifier.offset(x = -strokeOffset, y = -strokeOffset)
        )
        Text(
            text = text,
            color = strokeColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            lineHeight = fontSize,
            modifier = Modifier.offset(x = strokeOffset, y = -strokeOffset)
        )
        Text(
            text = text,
            color = strokeColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            lineHeight = fontSize,
            modifier = Modifier.offset(x = -strokeOffset, y = strokeOffset)
        )
        Text(
            text = text,
            color = strokeColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            lineHeight = fontSize,
            modifier = Modifier.offset(x = strokeOffset, y = strokeOffset)
        )

        // This layer has no offset, so it sits at the Box origin, and the stroke copies show only
        // where they reach past its glyphs, by at most 1 dp on each side.
        Text(
            text = text,
            color = color,
            fontSize = fontSize,
            fontWeight = fontWeight,
            lineHeight = fontSize,
        )
    }
}

package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The small outlined status text of the bottom bar (battery level, free memory). */
@Composable
fun IndicatorText(modifier: Modifier, text: String, color: Color) =
    StrokeText(modifier = modifier, text = text, fontSize = 10.sp, color = color, fontWeight = FontWeight.SemiBold)

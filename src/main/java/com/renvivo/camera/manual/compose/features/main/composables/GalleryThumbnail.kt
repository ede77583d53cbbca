/*
 * Shows a clipped, bordered gallery box that reacts to clicks and displays the bitmap when there
 * is one, or a dark grey fill otherwise.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import android.graphics.Bitmap

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import modifiers.noRippleClickable

import theme.Dimens

@Composable
fun GalleryThumbnail(modifier: Modifier, bitmap: Bitmap?, onClick: () -> Unit) {
    // One shape drives both clip and border, so the 1 dp border follows the same rounded corners.
    val borderShape = RoundedCornerShape(Dimens.cornerRadius)
    // The box and the bitmap image both call onClick, and the semantics label gives accessibility
    // services the description Gallery.
    Box(
        modifier = modifier
            .clip(borderShape)
            .border(1.dp, Color.White.copy(alpha = 0.2f), borderShape)
            .noRippleClickable { onClick() }
            .semantics { contentDescription = "Gallery" },
        contentAlignment = Alignment.TopStart
    ) {
        if (bitmap != null) {
            // CircleBitmapImage is in compiled form: the composer and change flags are passed.
            CircleBitmapImageKt.CircleBitmapImage(null, bitmap, 56, 0, 0L, null, { onClick() }, currentComposer, 0)
        } else {
            // Placeholder that fills the box while no bitmap is available.
            Box(modifier = Modifier.fillMaxSize().background(Color.DarkGray))
        }
    }
}

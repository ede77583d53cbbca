package com.renvivo.camera.manual.compose.features.main.composables

import android.graphics.Bitmap

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import extensions.clickable

import theme.Dimens

/**
 * A clickable rounded thumbnail that shows the bitmap, or a dark grey fill while the bitmap is
 * null.
 */
@Composable
fun GalleryThumbnail(modifier: Modifier, bitmap: Bitmap?, onClick: () -> Unit) {
    // The clip and the border share one shape so the border follows the rounded corners.
    val borderShape = RoundedCornerShape(Dimens.cornerRadius)
    Box(
        modifier = modifier
            .clip(borderShape)
            .border(1.dp, Color.White.copy(alpha = 0.2f), borderShape)
            .clickable({ onClick() }, false, 3),
        contentAlignment = Alignment.TopStart
    ) {
        if (bitmap != null) {
            CircleBitmapImage(
                modifier = null,
                bitmap = bitmap,
                size = 56,
                borderWidth = 0,
                borderColor = 0L,
                cacheKey = null,
                onClick = { onClick() }
            )
        } else {
            // Fills the whole box so the placeholder matches the thumbnail's size and clip.
            Box(modifier = Modifier.fillMaxSize().background(Color.DarkGray))
        }
    }
}

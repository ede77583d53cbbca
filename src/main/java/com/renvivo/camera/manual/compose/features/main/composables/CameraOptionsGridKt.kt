/*
 * Lays out camera options as a horizontal lazy row with 8 dp padding and 8 dp gaps, and gets each
 * item's content from CameraConfigRowBuilder. All items share one animated rotation. A change to
 * the rotation target is eased rather than applied at once. The selected index, accent color and
 * option type go to the builder unchanged.
 */
@file:JvmName("CameraOptionsGridKt")
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renvivo.camera.manual.compose.features.main.models.CameraOptionUi
import theme.LocalAppColors

@Composable
fun CameraOptionsRow(
    items: List<CameraOptionUi>,
    selectedIndex: Int,
    rotationDegrees: Int,
    onItemClick: (CameraOptionUi) -> Unit,
    optionType: String
) {
    val appColors = LocalAppColors.current
    val highlightColor = appColors.accent

    // The returned State object stays the same across frames, so it works as a remember key. Items
    // read its value themselves, so animation frames don't rebuild the row content.
    val animatedRotation = animateFloatAsState(
        targetValue = rotationDegrees.toFloat(),
        label = "icon_rotation"
    )

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        content = remember(selectedIndex, items, animatedRotation, optionType, onItemClick, highlightColor) {
            CameraConfigRowBuilder(items, selectedIndex, optionType, onItemClick, animatedRotation, highlightColor)
        }
    )
}

@file:JvmName("CameraModeDialogKt")

package com.renvivo.camera.manual.compose.features.main.composables

import android.text.TextUtils
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import camera.CameraMode
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState
import modifiers.clickableWith
import androidx.compose.runtime.currentComposer
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import theme.Dimens
import theme.LocalAppColors

@Composable
fun CameraModeDialog(
    show: Boolean,
    state: CameraUiState,
    rotation: Int,
    onDismiss: () -> Unit,
    onModeSelected: (CameraConfig) -> Unit,
    onConfigChange: (CameraConfig) -> Unit,
    onOptionClick: (Boolean, String?) -> Unit
) {
    // When show is false the Dialog leaves composition, which closes it; onDismiss is not called
    // in that case.
    if (show) {
        Dialog(
            onDismissRequest = onDismiss,
            properties = DialogProperties(
                usePlatformDefaultWidth = false // This allows the dialog to be edge-to-edge
            )
        ) {
            CameraModeDialogLambda(onDismiss, show, state, rotation, onModeSelected, onConfigChange, onOptionClick)
                .invoke(currentComposer, 0)
        }
    }
}

@Composable
fun ModeDialogContent(
    uiState: CameraUiState,
    selectedMode: Int,
    onModeTap: (CameraConfig) -> Unit,
    onTabTap: (CameraConfig) -> Unit,
    onOptionSelected: (Boolean, String?) -> Unit
) {
    val state = uiState
    val rotation = selectedMode
    val rotDeg by animateFloatAsState(
        targetValue = rotation.toFloat(),
        label = "icon_rotation"
    )

    // 1. Background and Rounding logic
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .rotate(rotDeg)
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .clip(RoundedCornerShape(Dimens.cornerRadius))
            .background(color = Color.Black.copy(alpha = 0.75f))
            .border(1.dp, Color.White.copy(alpha = 0.7f), shape = RoundedCornerShape(Dimens.cornerRadius))
            .padding(vertical = 8.dp)
            .heightIn(max = 640.dp)
    ) {
        // Section header
        DialogHeader(text = if (state.cameraMode == CameraMode.PHOTO) "PHOTO MODES" else "VIDEO MODES")
        // The grid appears only for photo modes at 90 or 270 degrees; video modes always use the
        // list, whatever the rotation.
        val isRotated = (rotation == 90 || rotation == 270)
        if ((isRotated && state.cameraMode == CameraMode.PHOTO)) {
            LazyVerticalStaggeredGrid(
                columns = StaggeredGridCells.Fixed(4),
                modifier = Modifier.padding(16.dp),
                verticalItemSpacing = 8.dp,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Keys are positions, so an item's identity follows its index rather than the mode
                // it holds.
                items(state.photoModes.size, key = { it }) { index ->
                    val item = state.photoModes[index]
                    ConfigItem(
                        onClick = { onModeTap(item) },
                        iconRes = item.iconName,
                        title = item.title.uppercase(),
                        selected = item.selected,
                        onSelect = onOptionSelected,
                        isPro = item.isPremium
                    )
                }
            }

        } else {
            LazyColumn {
                when (state.cameraMode) {
                    CameraMode.PHOTO -> {
                        itemsIndexed(state.photoModes) { _, item ->
                            CameraModeListItem(
                                iconRes = item.iconName,
                                title = item.title.uppercase(),
                                description = item.summary,
                                selected = item.selected,
                                onClick = { onModeTap(item) },
                                onSelect = onOptionSelected,
                                isPro = item.isPremium
                            )
                        }
                    }

                    // A video row commits through onTabTap (the config is saved), not through
                    // onModeTap.
                    else -> {
                        itemsIndexed(state.videoModes) { _, item ->
                            CameraModeListItem(
                                iconRes = item.iconName,
                                title = item.title.uppercase(),
                                description = item.summary,
                                selected = item.selected,
                                onClick = { onTabTap(item) },
                                onSelect = onOptionSelected,
                                isPro = item.isPremium
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun DialogHeader(text: String) {
    Text(
        text = text,
        color = Color.White.copy(alpha = 0.5f),
        fontSize = 11.sp,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = 1.sp,
        modifier = Modifier.padding(start = 16.dp, top = 8.dp, bottom = 12.dp),
    )
}

@Composable
fun CameraModeListItem(
    iconRes: String?,
    title: String,
    description: String,
    selected: Boolean,
    onClick: () -> Unit,
    onSelect: (Boolean, String?) -> Unit,
    isPro: Boolean
) {
    val accentColor = LocalAppColors.current.accent
    val context = LocalContext.current
    // This fades the row highlight in and out instead of switching it at once.
    val selectionBg by animateColorAsState(
        if (selected) accentColor.copy(alpha = 0.12f) else Color.Transparent,
        label = ""
    )

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .background(selectionBg)
            .clickableWith({
                // Pro items never call onClick here: they open the premium gate through onSelect,
                // naming the bare title, without the " (PRO)" suffix. Taps on an already selected
                // row still fire.
                if (isPro) onSelect(true, title) else onClick()
            })
            .padding(horizontal = 16.dp, vertical = 10.dp)
    ) {
        // TextUtils.isEmpty is true for null and for "", so neither triggers a resource lookup.
        // The row then shows the title in place of the icon.
        if (!TextUtils.isEmpty(iconRes)) {
            // The icon is looked up by its drawable resource name
            val identifier = context.resources.getIdentifier(iconRes, "drawable", context.packageName)
            Icon(
                painter = painterResource(identifier),
                contentDescription = null,
                tint = if (selected) accentColor else Color.White,
                modifier = Modifier.size(36.dp)
            )
        } else if (title.isNotBlank()) {
            // Mode Label
            Text(
                text = title,
                color = if (selected) accentColor else Color.White,
                fontWeight = FontWeight.SemiBold,
                fontSize = 14.sp
            )
        }

        Spacer(Modifier.width(16.dp))

        // Mode Title & Subtext
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.weight(1f)
        ) {

            // A pro title "NIGHT" is shown as "NIGHT (PRO)". A blank title on a non-pro item hides
            // the line.
            val displayTitle = "$title${if (isPro) " (PRO)" else ""}"
            if (displayTitle.isNotBlank()) {
                Text(
                    text = displayTitle,
                    color = if (selected) accentColor else Color.White,
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 14.sp
                )
            }


            // The description is capped at two lines with an ellipsis, and its line height matches
            // the font size to keep rows compact.
            if (description.isNotEmpty()) {
                Text(
                    text = description,
                    color = Color.White.copy(alpha = 0.6f),
                    fontSize = 12.sp,
                    lineHeight = 12.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }


    }
}

@Composable
fun ConfigItem(
    onClick: (String) -> Unit,
    iconRes: String?,
    title: String,
    selected: Boolean,
    onSelect: (Boolean, String?) -> Unit,
    isPro: Boolean
) {
    val accentColor = LocalAppColors.current.accent
    val context = LocalContext.current

    Box(
        modifier = Modifier
            .clickableWith({
                // Unlike the list row, a tile ignores taps while it is selected, so re-tapping the
                // current mode sends no callback.
                if (!selected) {
                    // The title passed to onClick is the uppercased display title without the
                    // suffix; the grid caller ignores this argument.
                    if (isPro) onSelect(true, title) else onClick(title)
                }
            })
            .clip(RoundedCornerShape(1.dp))
            .background(
                color = if (selected) accentColor else Dimens.unselectedBackground,
                shape = RoundedCornerShape(Dimens.cornerRadius)
            )
            .border(1.dp, Color.White.copy(alpha = 0.25f), shape = RoundedCornerShape(Dimens.cornerRadius))
            .padding(8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null or empty name skips the icon, but the 8dp spacer below still appears above
            // the title.
            if (!TextUtils.isEmpty(iconRes)) {
                // The icon is looked up by its drawable resource name
                val identifier = context.resources.getIdentifier(iconRes, "drawable", context.packageName)
                Icon(
                    painter = painterResource(identifier),
                    contentDescription = title,
                    tint = if (selected) Color.Black else Color.White,
                    modifier = Modifier.size(24.dp)
                )

            }
            Spacer(
                modifier = Modifier.height(8.dp)
            )
            // This follows the same suffix rule as the list row.
            val displayTitle = "$title${if (isPro) " (PRO)" else ""}"
            if (displayTitle.isNotBlank()) {
                Text(
                    text = displayTitle,
                    color = if (selected) Color.Black else Color.White,
                    fontSize = 10.sp,
                    lineHeight = 10.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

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
import modifiers.clickable
import theme.Dimens
import theme.LocalAppColors

@Composable
fun CameraModeDialog(
    show: Boolean,
    state: CameraUiState,
    rotation: Int,
    onDismiss: () -> Unit,
    onModeSelected: (CameraUiState) -> Unit,
    onConfigChange: (CameraUiState) -> Unit,
    onOptionClick: (String, String?) -> Unit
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
            ModeDialogContent(
                state = state,
                rotation = rotation,
                onModeSelected = onModeSelected,
                onConfigChange = onConfigChange,
                onOptionClick = onOptionClick
            )
        }
    }
}

@Composable
fun ModeDialogContent(
    state: CameraUiState,
    rotation: Int,
    onModeSelected: (CameraUiState) -> Unit,
    onConfigChange: (CameraUiState) -> Unit,
    onOptionClick: (String, String?) -> Unit
) {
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
        // The grid appears only for photo modes at 90 or 270 degrees; video qualities always use
        // the list, whatever the rotation.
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
                    val isSelected = state.selectedMode == item
                    // Icons come from getDrawable(index), so the icon depends on the item's
                    // position in photoModes.
                    ConfigItem(
                        onClick = { onModeSelected(state.copy(selectedMode = item)) },
                        iconRes = item.getDrawable(index),
                        title = item.getModeWithResolutions(state.resolutions).uppercase(),
                        selected = isSelected,
                        onSelect = onOptionClick,
                        isPro = item.isProMode
                    )
                }
            }

        } else {
            LazyColumn {
                when (state.cameraMode) {
                    CameraMode.PHOTO -> {
                        itemsIndexed(state.photoModes) { index, item ->
                            val isSelected = state.selectedMode == item

                            CameraModeListItem(
                                iconRes = item.getDrawable(index),
                                title = item.getModeWithResolutions(state.resolutions).uppercase(),
                                description = state.resolutions!!.getResolutionListByMode(item)
                                    .take(2).joinToString(", "),
                                selected = isSelected,
                                onClick = { onModeSelected(state.copy(selectedMode = item)) },
                                onSelect = onOptionClick,
                                isPro = item.isProMode
                            )
                        }
                    }

                    // A video row commits through onConfigChange with selectedQuality, not through
                    // onModeSelected.
                    CameraMode.VIDEO -> {
                        itemsIndexed(state.videoQualities) { index, item ->
                            val isSelected = state.selectedQuality == item

                            CameraModeListItem(
                                iconRes = item.getDrawable(),
                                title = item.uppercase(),
                                description = "",
                                selected = isSelected,
                                onClick = { onConfigChange(state.copy(selectedQuality = item)) },
                                onSelect = onOptionClick,
                                isPro = false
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
    onSelect: (String, String?) -> Unit,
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
            .clickable({
                // Pro items never call onClick here. They report the bare title, without the "
                // (PRO)" suffix, through onSelect with a null second argument. Taps on an already
                // selected row still fire.
                if (isPro) onSelect(title, null) else onClick()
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
    onSelect: (String, String?) -> Unit,
    isPro: Boolean
) {
    val accentColor = LocalAppColors.current.accent
    val context = LocalContext.current

    Box(
        modifier = Modifier
            .clickable({
                // Unlike the list row, a tile ignores taps while it is selected, so re-tapping the
                // current mode sends no callback.
                if (!selected) {
                    // The title passed to onClick is the uppercased display title without the
                    // suffix; the grid caller ignores this argument.
                    if (isPro) onSelect(title, null) else onClick(title)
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

/*
 * Builds the camera quick-settings panel and the dialog that hosts it. CameraSettingsDialog
 * composes nothing while visible is false and otherwise opens a full-width Dialog.
 * CameraSettingsContent draws a rotated, translucent panel: a four-column staggered grid of
 * setting items above a row with the reset, optional offer and settings icons. SettingConfigItem
 * draws one CameraConfig as a tile whose colors follow config.enabled. Tapping a tile reports the
 * flipped enabled value through onConfigChange and then calls listBuilder. The settings data comes
 * from CameraUiState and the callers' lambdas, and these functions keep only animation state.
 */
@file:JvmName("CameraSettingsDialogKt")

package com.renvivo.camera.manual.compose.features.main.composables

import android.text.TextUtils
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.SettingsBackupRestore
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import analytics.InteractionType
import app.dialogs.GetOfferIcon
import modifiers.clickable
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import theme.AppColorsKey
import theme.Dimens
import com.s2olstice.auraraw.camera.R
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState

@Composable
fun CameraSettingsContent(
    modifier: Modifier,
    state: CameraUiState,
    listContent: (CameraConfig) -> Unit,
    onSettingsClick: () -> Unit,
    onResetClick: () -> Unit,
    rotation: Int,
    showOffer: Boolean,
    onOfferClick: () -> Unit,
    onConfigChange: (CameraConfig, Boolean) -> Unit,
    showExtra: Boolean,
    onExtraClick: () -> Unit,
) {
    // Animates toward the rotation argument, so the panel turns smoothly instead of snapping. For
    // example, a change from 0 to 90 passes through the angles in between over the default
    // animation spec.
    val modifierRotable = animateFloatAsState(
        targetValue = rotation.toFloat(),
        label = "icon_rotation"
    )
    // rotate comes first in the chain, so the whole panel turns as one, margin, background and
    // border included. The 16dp padding comes before clip and background, so it stays a
    // transparent margin. The border reuses the clip shape, so the outline follows the rounded
    // corners.
    Column(
        modifier = modifier
            .rotate(modifierRotable.value)
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .clip(RoundedCornerShape(Dimens.cornerRadius))
            .background(Color.Black.copy(.7f))
            .border(
                width = 1.dp,
                color = Color.White.copy(.5f),
                shape = RoundedCornerShape(Dimens.cornerRadius)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Four fixed columns with 4dp gaps in both directions. The items come from
        // LazyModeGridContent, which gets the UI state and both callbacks unchanged.
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(4),
            modifier = Modifier
                .padding(8.dp),
            verticalItemSpacing = 4.dp,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            content = LazyModeGridContent(3, state, listContent, onConfigChange)
        )
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            TopMenuIcon(
                Modifier.size(24.dp),
                Icons.Outlined.SettingsBackupRestore,
                contentDescription = stringResource(R.string.reset),
                rotation = 0,
                onClick = onResetClick
            )
            // This weighted spacer takes the leftover width and pushes the settings icon to the
            // far end. When showOffer is true there are two spacers of weight 1, so the leftover
            // width is split equally and the offer icon sits midway between reset and settings.
            Spacer(modifier = Modifier.weight(1f))
            if (showOffer) {
                // Wraps onOfferClick in a lambda that is passed as the offer icon's click handler.
                val handler = { onOfferClick() }
                GetOfferIcon("", handler)
                Spacer(modifier = Modifier.weight(1f))
            }
            TopMenuIcon(
                Modifier.size(24.dp),
                Icons.Outlined.Settings,
                contentDescription = stringResource(R.string.settings),
                rotation = 0,
                onClick = onSettingsClick
            )

        }
    }
}
@Composable
fun CameraSettingsDialog(
    visible: Boolean,
    state: CameraUiState,
    rotation: Int,
    onDismiss: () -> Unit,
    listContent: (CameraConfig) -> Unit,
    onResetClick: () -> Unit,
    onOfferClick: () -> Unit,
    onConfigChange: (CameraConfig, Boolean) -> Unit,
    showExtra: Boolean,
    title: String = "",
    onExtraClick: () -> Unit,
    isClosable: Boolean,
    onClose: () -> Unit,
) {
    // Returning before Dialog means a hidden dialog is not composed at all. When visible turns
    // false, its window goes away and any state remembered inside it is dropped.
    if (!visible) return

    // usePlatformDefaultWidth = false lets the content size itself to the window instead of the
    // platform's default dialog width. onDismiss runs on the dialog's dismiss requests, such as a
    // back press.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        // The dialog's layers: a backdrop (a tap outside the panel dismisses), the panel sized to
        // the window and shown animated, then CameraSettingsContent. The settings icon opens the
        // full settings (onExtraClick). showOffer receives visible, which is always true here
        // because of the early return.
        CameraSettingsDialogContent3(
            onDismiss, rotation, visible, state, listContent,
            onExtraClick, onResetClick, visible, onOfferClick,
            onConfigChange, showExtra, onExtraClick
        )()
    }
}

@Composable
fun SettingConfigItem(
    config: CameraConfig,
    listBuilder: (CameraConfig) -> Unit,
    onConfigChange: (CameraConfig, Boolean) -> Unit,
) {
    val stateRot = animateFloatAsState(0f, label = "icon_rotation")
    val cornerShapeRounded = RoundedCornerShape(Dimens.cornerRadius)
    // The enabled flag drives the selection semantics, the background and the content colors.
    // Enabled tiles use the theme background with black content, and disabled tiles use
    // Dimens.disabledBackground with white content.
    val available = config.enabled
    val bg = AppColorsKey.current.background
    val context = LocalContext.current
    // clickable comes before clip and padding, so the whole tile, including its 6dp inner padding,
    // is the touch target. A tap passes the inverted flag (enabled true sends false) and only then
    // calls listBuilder with the same config instance.
    Box(
        modifier = Modifier
            .rotate(stateRot.value)
            .clickable(
                value = config.title,
                interactionType = InteractionType.CLICK,
                onClick = {
                    onConfigChange(config, !config.enabled)
                    listBuilder(config)
                }
            )
            .semantics { selected = available }
            .clip(RoundedCornerShape(1.dp))
            .background(
                color = if (!available) Dimens.disabledBackground else bg,
                shape = cornerShapeRounded
            )
            .border(
                width = 1.dp,
                color = Color.White.copy(.25f),
                shape = cornerShapeRounded,
            )
            .padding(6.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // TextUtils.isEmpty is true for both a null and an empty name, so a tile without an
            // icon shows only the spacer and the label.
            if (!TextUtils.isEmpty(config.iconName)) {
                // Icon is looked up by its drawable resource name
                val drawable = context.resources.getIdentifier(
                    "${config.iconName}",
                    "drawable",
                    context.packageName
                )
                Icon(
                    painterResource(drawable),
                    contentDescription = config.title,
                    modifier = Modifier.size(24.dp),
                    tint = if (available) Color.Black else Color.White,
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // The label is shortTitle with " (PRO)" appended for premium configs, so "ISO" becomes
            // "ISO (PRO)". A 9sp line height, equal to the font size, keeps wrapped labels
            // compact.
            Text(
                text = buildString {
                    append(config.shortTitle)
                    append(if (config.isPremium) " (PRO)" else "")
                },
                color = if (available) Color.Black else Color.White,
                fontSize = 9.sp,
                textAlign = TextAlign.Center,
                lineHeight = 9.sp
            )
        }
    }
}

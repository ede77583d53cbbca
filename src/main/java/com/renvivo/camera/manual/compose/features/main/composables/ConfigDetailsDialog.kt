/*
 * Shows the options of one camera config as tappable tiles in a full-width dialog, and only while
 * the dialog is flagged visible and a config is selected. ConfigDetailsDialog hands the config and
 * its callbacks to the dialog content, and ConfigDetailsContent lays out one ConfigDetailItem per
 * option. Every tile gets the config's key, and its tap is routed through a remembered
 * ConfigOptionClickAction built from the key, the option and both callbacks. The panel's rotation
 * is animated, so a new rotation value turns it smoothly.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import android.text.TextUtils
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption
import androidx.compose.foundation.selection.selectable
import modifiers.noRippleClickable
import theme.AppColorsKey
import theme.Dimens

/**
 * A single option tile whose colours depend on the option's selected flag: accent background with
 * black icon and text when selected, item background with white ones otherwise.
 */
@Composable
fun ConfigDetailItem(
    key: String,
    config: ConfigOption,
    
   onToggle: (ConfigOption) -> Unit,

    onPremiumClick: (Boolean, String) -> Unit
) {
    val colors = AppColorsKey.current
    val context = LocalContext.current
    // Keyed on all four inputs, so the click action is rebuilt whenever the key, the option or
    // either callback changes, and reused across recompositions otherwise.
    var currentClickStreamProcessor = remember(key, config, onToggle, onPremiumClick) {
        ConfigOptionClickAction(config, key, onToggle, onPremiumClick)
    }
    // selectable both handles the tap and reports the option's selected state to accessibility
    // services.
    Box(
        modifier = Modifier
            .selectable(config.selected, onClick = currentClickStreamProcessor)
            .clip(RoundedCornerShape(1.dp))
            .background(
                if (config.selected) colors.accent
                else Dimens.itemBackground,
                RoundedCornerShape(Dimens.cornerRadius)
            )
            .border(
                1.dp,
                Color.White.copy(alpha = 0.25f),
                RoundedCornerShape(Dimens.cornerRadius)
            )
            .padding(8.dp),
        contentAlignment = Alignment.TopStart,

    ) {
 
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The icon is drawn only when iconName is non-empty; the name is looked up at runtime
            // as a drawable in the app's own package.
            if (!TextUtils.isEmpty(config.iconName)) {
                val drawableId = context.resources.getIdentifier(
                    config.iconName, "drawable", context.packageName
                )
                // The black tint on a selected tile keeps the icon readable against the accent
                // background.
                Icon(
                    painter = painterResource(id = drawableId),
                    contentDescription = config.label,
                    modifier = Modifier.size(24.dp),
                    tint = if (config.selected) Color.Black else Color.White
                )
            }
            // The spacer is always added, so a tile without an icon still has 8dp of space above
            // its label.
            Spacer(modifier = Modifier.height(8.dp))
            // A blank label is skipped, so a tile can show only an icon.
            if (config.label.isNotBlank()) Text(
                text = config.label,
                color = if (config.selected) Color.Black else Color.White,
                fontSize = 10.sp,
                textAlign = TextAlign.Center,
                lineHeight = 10.sp

            )
        }

    }



}
/**
 * The rotating panel holding the option grid; tile taps go to onToggle and onOptionClicked.
 */
@Composable
fun ConfigDetailsContent(
    config: CameraConfig,
   onToggle: (ConfigOption) -> Unit,
    onDismiss: () -> Unit,
    onOptionClicked: (Boolean, String) -> Unit,
    rotation: Int
) {
    // The angle moves from its current value to the new target instead of jumping. For example, a
    // change from 270 to 0 turns the panel back through 180 and 90.
    val dialogRotation = animateFloatAsState(
        targetValue = rotation.toFloat(),
        label = "details_rotation"
    )

    Column(
        modifier = Modifier
            // Swallows clicks so they do not reach the dialog behind the panel
            .noRippleClickable(onClick = remember { {} })
            .graphicsLayer {
                // The animated value is read inside the graphicsLayer block, so each animation
                // frame updates only the layer and does not recompose the column.
                rotationZ = dialogRotation.value
                transformOrigin = TransformOrigin.Center
            }
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .clip(RoundedCornerShape(Dimens.cornerRadius))
            .background(Color.Black.copy(alpha = 0.75f))
            .border(
                width = 1.dp,
                color = Color.White.copy(alpha = 0.7f),
                shape = RoundedCornerShape(Dimens.cornerRadius)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Four fixed lanes; each tile goes to the currently shortest lane. With equal-height
        // tiles, 10 options fill the lanes as 3, 3, 2 and 2.
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(4),
            modifier = Modifier.padding(16.dp),

            verticalItemSpacing = 8.dp,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            content = {
                items(config.options) { option ->
                    ConfigDetailItem(config.key, option, onToggle, onOptionClicked)
                }
            }
        )
    }
}


/**
 * Shows the options of the selected config in a grid inside a dialog.
 */
@Composable
fun ConfigDetailsDialog(
    showDetails: Boolean,
    rotation: Int,
    selectedConfig: CameraConfig?,
    onDismiss: () -> Unit,
    onPremiumClick: (Boolean, String) -> Unit,

   onConfigOptionClicked: (CameraConfig, ConfigOption) -> Unit
) {
    // Returning before Dialog emits nothing, so the dialog leaves the composition as soon as
    // showDetails turns false.
    if (!showDetails) return

// A null selectedConfig also shows nothing, even when showDetails is true.
selectedConfig ?: return

    // Turning off the platform width lets the panel span the screen, minus its own 16dp padding.
    // The content (DialogContentLambda kind 1) is a backdrop (a tap outside the panel dismisses)
    // around the panel, shown animated.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
        content = DialogContentLambda(selectedConfig, onDismiss, showDetails, onConfigOptionClicked, onPremiumClick, rotation) as @Composable () -> Unit
    )
}

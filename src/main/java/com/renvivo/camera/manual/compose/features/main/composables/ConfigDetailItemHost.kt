/*
 * Renders the camera's top control strip: a horizontally scrolling row of config controls drawn
 * over a dark gradient, with an animated options panel below it for whichever top config is
 * selected. The current camera mode picks the settings object, and that one object supplies both
 * the row's data and the selected config. Callbacks are only forwarded to the child composables,
 * and no state is kept here.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import android.text.TextUtils
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption
import camera.CameraMode
import analytics.InteractionType
import modifiers.clickable
import modifiers.clickableWith
import theme.AppColorsKey
import theme.Dimens


@Composable
fun TopControls(
    uiState: CameraUiState,
    onExpandedPrimaryControl: () -> Unit,
    onExpandedSecondaryControl: (CameraConfig) -> Unit,
    onOptionSelected: (String, String) -> Unit,
    onSelectedConfig: (String, String) -> Unit,
    deviceRotation: Int,
    onConfigLongPress: (CameraConfig) -> Unit,
) {
    // Only exactly 90 or 270 counts as landscape, so 0, 180 or any in-between value such as 45 is
    // treated as portrait.
    val isLandScape = deviceRotation == 90 || deviceRotation == 270
    // Any mode other than PHOTO falls through to the video settings, and the selected config may
    // be null.
    val configItem = if (uiState.cameraMode == CameraMode.PHOTO)
        uiState.photoSettings.topConfigSelected
    else uiState.videoSettings.topConfigSelected
    // A null config or null options list becomes an empty list, and an empty list keeps the
    // options panel below hidden.
    val options = configItem?.options?: arrayListOf()
    // This uses the same mode test as the config lookup above, so the row and the options panel
    // always read from the same settings object.
    val settings = if (uiState.cameraMode == CameraMode.PHOTO)
        uiState.photoSettings
        else uiState.videoSettings
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The gradient runs from opaque black at the top edge to transparent at the bottom, which
        // keeps the controls readable over whatever is drawn beneath.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Black.copy(alpha = 1f),
                            Color.Black.copy(alpha = 0.70f),
                            Color.Black.copy(alpha = 0.50f),
                            Color.Transparent
                        )
                    )
                )
                .padding(horizontal = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BottomControlsRow(
                widthType = ControlWidthType.FIXED,
                settings = settings,
                deviceRotation = deviceRotation,
                onExpandedPrimaryControl = onExpandedPrimaryControl,
                onExpandedSecondaryControl = onExpandedSecondaryControl,
                onConfigLongPress = onConfigLongPress,
            )
        }
        // The panel shows only when the config's selected flag is true and it has at least one
        // option. A null config or null flag counts as hidden. It enters from one sixth of its
        // height and exits by one fifth, so the exit travels slightly further.
        AnimatedVisibility(
            visible = configItem?.selected == true && options.isNotEmpty(),
            enter = fadeIn() + slideInVertically { it / 6 },
            exit = fadeOut() + slideOutVertically { it / 5 }
        ) {
            // The parent's onSelectedConfig callback is passed in as onSelectedConfigOption, and
            // both option callbacks receive a pair of strings.
            DetailConfigItemHost(
                rotation = deviceRotation,
                isLandScape = isLandScape,
                config = configItem,
                options = options,
                onOptionSelected = onOptionSelected,
                onSelectedConfigOption = onSelectedConfig
            )
        }
    }
}

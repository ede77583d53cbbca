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
import androidx.compose.foundation.combinedClickable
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
import modifiers.clickable
import modifiers.clickableWith
import analytics.InteractionType
import theme.AppColorsKey
import theme.Dimens


/**
 * Shows a top-bar entry as an icon, or as the uppercased label when iconName is empty, with its
 * value and optional sub-value beneath. A long press runs onLongClick (the config's details).
 */
@Composable
fun TopMenuItem(
    iconName: String,
    label: String,
    value: String,
    subValue: String,
    isActive: Boolean,
    onClick: () -> Unit,
    deviceRotation: Int,
    onLongClick: () -> Unit = {}
) {
    val context = LocalContext.current
    val accent = AppColorsKey.current.accent
    val rotation by animateFloatAsState(
        targetValue = deviceRotation.toFloat(),
        label = "menu_rotation"
    )
    Column(
        modifier = Modifier
            .rotate(rotation)
            .clip(RoundedCornerShape(Dimens.chipCorner))
            .combinedClickable(onLongClick = onLongClick, onClick = onClick)
            .padding(horizontal = 10.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (!TextUtils.isEmpty(iconName)) {
            // Same rule as the option chip: iconName must name a drawable in this package.
            val id = context.resources.getIdentifier(iconName, "drawable", context.packageName)
            Icon(
                painter = painterResource(id),
                contentDescription = label,
                modifier = Modifier.size(24.dp),
                tint = if (isActive) accent else Color.White,
            )
        } else {
            StrokeText(
                text = label.uppercase(),
                fontSize = 10.sp,
                color = if (isActive) accent else Color.White,
                strokeColor = Color.Black,
                fontWeight = FontWeight.Normal,
            )
        }
        Spacer(Modifier.height(4.dp))
        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Center) {
            StrokeText(
                modifier = Modifier.alignByBaseline(),
                text = value,
                fontSize = 12.sp,
                color = if (isActive) accent else Color.White,
                strokeColor = Color.Black,
            )
            Spacer(Modifier.width(4.dp))
            if (subValue.isNotEmpty()) {
                StrokeText(
                    modifier = Modifier.alignByBaseline(),
                    text = subValue,
                    fontSize = 10.sp,
                    color = if (isActive) accent else Color.White,
                    strokeColor = Color.Black,
                )
            }
        }
        // The underline bar appears only while the entry is active.
        if (isActive) {
            Spacer(Modifier.height(2.dp))
            Box(
                modifier = Modifier
                    .height(1.dp)
                    .width(18.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(accent.copy(alpha = 0.90f))
            )
        }
    }
}

package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import analytics.InteractionType
import com.renvivo.camera.manual.compose.features.main.models.CameraOptionUi
import modifiers.clickable

/** The one content type of the option row's items (all items are laid out alike). */
data class ConfigItemKey(val items: List<CameraOptionUi>, val kind: Int)

/**
 * One option of the white balance, scene or effect row: its icon (a drawable by name) over its
 * text, in the highlight colour when it is the selected one, turned with the device. A tap picks it.
 */
class CameraOptionItemContent(
    val items: List<CameraOptionUi>,
    val selectedIndex: Int,
    val optionType: String,
    val onItemClick: (CameraOptionUi) -> Unit,
    val rotation: State<Float>,
    val highlightColor: Color
) {
    @Composable
    fun Invoke(scope: LazyItemScope, index: Int) {
        val option = items[index]
        val color = if (index == selectedIndex) highlightColor else Color.White
        val context = LocalContext.current
        Column(
            modifier = Modifier.rotate(rotation.value).clickable(option.text, InteractionType.CLICK, ActionThunk(onItemClick as (Any?) -> Unit, option, 2) as () -> Unit),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val icon = option.iconName?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: option.icon
            if (icon != 0) Icon(painterResource(icon), contentDescription = option.text, modifier = Modifier.size(24.dp), tint = color)
            Text(option.text, color = color, fontSize = 10.sp)
        }
    }
}

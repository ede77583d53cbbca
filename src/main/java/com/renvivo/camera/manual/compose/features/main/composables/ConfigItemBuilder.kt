/*
 * Draws one card of a lazy options row for a given index. The card is rotated by a shared animated
 * angle, made clickable, rounded and bordered. Its content is tinted with the highlight color when
 * its index is the selected one, and white otherwise. Options of type EFFECT show their text with
 * a black outline. All other types show a 24 dp drawable looked up by icon name, or nothing when
 * that name is empty.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvivo.camera.manual.compose.features.main.models.CameraOptionUi
import u8.ClickableModifier
import theme.Dimens

class ConfigItemBuilder(
    private val items: List<CameraOptionUi>,
    private val selectedIndex: Int,
    private val optionType: String,
    private val onClick: (CameraOptionUi) -> Unit,
    private val rotation: State<Float>,
    private val highlightColor: Color
) {

    /**
     * Reading rotation.value during composition ties each card to every frame of the rotation
     * animation.
     */
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // This throws if index is outside items, so it must only be called with indices below
        // items.size.
        val item = items[index]
        // Only one index can match. With selectedIndex 2, only the third card gets the highlight
        // color.
        val isSelected = index == selectedIndex

        val context = LocalContext.current
        // Keeps one click lambda per card across recompositions and makes a new one only when
        // onClick or the item changes.
        val onItemClick = remember(onClick, item) { { onClick(item) } }

        // Rounded card with a faint white border
        Column(
            modifier = Modifier
                .rotate(rotation.value)
                .composed(factory = ClickableModifier(true, onItemClick))
                .background(
                    color = Dimens.cardColor,
                    shape = RoundedCornerShape(Dimens.cornerRadius)
                )
                .border(
                    1.dp,
                    Color.White.copy(alpha = 0.25f),
                    RoundedCornerShape(Dimens.cornerRadius)
                )
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val contentTint = if (isSelected) highlightColor else Color.White

            if (optionType == "EFFECT") {
                StrokeText(
                    text = item.text,
                    fontSize = 10.sp,
                    fillColor = contentTint,
                    strokeColor = Color.Black,
                    fontWeight = FontWeight.Normal,
                )
            } else {
                // isEmpty is true for both null and an empty string, so such options get no icon.
                if (!TextUtils.isEmpty(item.iconName)) {
                    Icon(
                        painter = painterResource(
                            context.resources.getIdentifier(
                                item.iconName,
                                "drawable",
                                context.packageName
                            )
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = contentTint
                    )
                }
            }
        }
    }
}

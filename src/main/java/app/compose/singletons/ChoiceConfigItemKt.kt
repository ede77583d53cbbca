/*
 * Draws one settings row for a CameraConfig: a header with the title, the current choice and an
 * arrow, and, after a tap, a horizontal strip of chips for every option. Whether the row is open
 * lives only in local remembered state, so the caller never sees it and the row starts closed each
 * time it enters composition. The current choice comes from config.getSelectedConfig() and shows
 * as a colour swatch when the option has a colour, otherwise as its label. A chip's click runs a
 * ConfigOptionAction built with onChange, and its long-click handler is onClick.
 */
@file:JvmName("ChoiceConfigItemKt")

package app.compose.singletons

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import androidx.compose.foundation.clickable
import theme.AppColors
import theme.Dimens

@Composable
fun ChoiceConfigItem(
    config: CameraConfig,
    onChange: (CameraConfig) -> Unit,
    onClick: () -> Unit
) {
    // Starts false, so the options strip is hidden on first draw; remember keeps the value across
    // recompositions only while this item stays in composition.
    var expanded by remember { mutableStateOf(false) }
    // Tapping the item shows or hides the option row
    val toggleExpanded = remember { { expanded = !expanded } }
    // The click target is the outer Column, so a tap anywhere in the item, including the padding
    // around the card and the divider, toggles expansion.
    Column(
        modifier =
            Modifier.clickable(enabled = true, onClick = toggleExpanded),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Main expandable card
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .clip(RoundedCornerShape(Dimens.cornerRadius))
                .animateContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Premium configs get a suffix: a title of ISO with isPremium true reads "ISO
                // (PRO)".
                Text(
                    text = "${config.title}${if (config.isPremium) " (PRO)" else ""}",
                    color = Color.White,
                    fontSize = 14.sp,
                    lineHeight = 14.sp
                )

                // The weighted spacer takes all leftover width and pushes the current value and
                // the arrow to the end of the row.
                Spacer(modifier = Modifier.weight(1f))

                // Null when no option is selected, which falls to the else branch and shows an
                // empty label.
                val currentOption = config.getSelectedConfig()
                if (currentOption?.color != null) {
                    // The swatch colour is parsed from value, not from color, so value must be a
                    // string that android.graphics.Color.parseColor accepts, such as #RRGGBB, or
                    // parseColor throws IllegalArgumentException. Only the exact string #00000000
                    // gets a 1dp border, and every other value gets a border of width 0.
                    Box(
                        modifier = Modifier
                            .size(16.dp)
                            .background(
                                Color(android.graphics.Color.parseColor(currentOption.value)),
                                RoundedCornerShape(Dimens.cornerRadius)
                            )
                            .border(
                                width = if (currentOption.value == "#00000000") 1.dp else 0.dp,
                                color = Color.White.copy(alpha = 0.25f),
                                shape = RoundedCornerShape(Dimens.cornerRadius)
                            )
                    )
                } else {
                    Text(
                        text = currentOption?.label ?: "",
                        color = Color.White.copy(alpha = 0.7f),
                        fontSize = 12.sp,
                        lineHeight = 12.sp
                    )
                }

                Icon(
                    imageVector = if (expanded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                    contentDescription = null,
                    tint = Color(0xFF5B5B5F)
                )
            }

            // Options row
            if (expanded) {
                // Composed only while expanded, so with animateContentSize on the card, opening
                // and closing the strip animates the card's height.
                LazyRow(
                    modifier = Modifier
                         .fillMaxWidth()
                         .padding(
                             vertical = 16.dp
                         ),
                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                ){
                    val options = config.options
                    itemsIndexed(options) { _, item ->
                        val selected = item.selected
                        val isPremium = config.isPremium
                        // Keyed on onChange, config and item, so a new config or option builds a
                        // fresh action instead of reusing one bound to old values.
                        val onItemClick = remember(onChange, config, item) {
                            ConfigOptionAction(onChange, config, item)
                        }
                        // enabled takes the config's isPremium flag, so every chip in the strip
                        // gets the same value. The remembered action runs on click, and the item's
                        // onClick is the long-click handler.
                        ChoiceOptionChip(
                            enabled = isPremium,
                            option = item,
                            selected = selected,
                            onClick = { onItemClick() },
                            onLongClick = onClick
                        )
                    }
                }
            }
        }
        // Drawn under every item, whether expanded or not, inset 16dp at the start and 24dp at the
        // end.
        Divider(
            color = AppColors.textSubtle,
            thickness = 0.5.dp,
            modifier = Modifier.padding(
                start = 16.dp,
                end = 24.dp,
                top = 0.dp,
                bottom = 0.dp
            )
        )
    }
}

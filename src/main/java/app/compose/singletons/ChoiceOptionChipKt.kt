/*
 * Draws one selectable option as a rounded chip in a Compose Column. Selection switches the
 * background tint, the border and the text color between the theme accent and translucent white. A
 * tap runs a remembered ConfigOptionClickLambda built from the option, the enabled flag and both
 * callbacks. The body shows either a 24 dp color swatch or one or two lines of text, depending on
 * whether the option carries a color.
 */
@file:JvmName("ChoiceOptionChipKt")

package app.compose.singletons

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption
import androidx.compose.foundation.clickable
import theme.Dimens
import theme.LocalAppColors

/**
 * Clickable option chip. Renders a color preview swatch (parsed from [ConfigOption.value]) when
 * the option has a color, otherwise renders [ConfigOption.label] and, when not empty, a second
 * line with [ConfigOption.description].
 *
 * @param option Rendered option metadata.
 * @param selected `true` paints the chip in the primary color; `false` uses the white tint.
 */
@Composable
fun ChoiceOptionChip(
    enabled: Boolean,
    option: ConfigOption,
    selected: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit
) {
    // Accent from the composition-local theme colors; a selected chip uses it at full strength for
    // border and text and at 0.2 alpha for the background fill.
    val primary = LocalAppColors.current.accent
    // Modifier order matters here: clip comes before background so the fill follows the rounded
    // corners, and padding comes last so the 8 dp inset lies inside the border and the clickable
    // area.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(Dimens.cornerRadius))
            .background(if (selected) primary.copy(alpha = 0.2f) else Color.White.copy(alpha = 0.08f))
            .border(
                width = 1.dp,
                color = if (selected) primary else Color.White.copy(alpha = 0.25f),
                shape = RoundedCornerShape(Dimens.cornerRadius)
            )
            .clickable(
                enabled = true,
                onClick = remember(option, enabled, onClick, onLongClick) {
                        // Remembered so the same ConfigOptionClickLambda instance survives
                        // recompositions until option, enabled, onClick or onLongClick changes;
                        // the let then adapts it to the () -> Unit that clickable expects by
                        // calling it and discarding its result.
                        ConfigOptionClickLambda(
                            option,
                            enabled,
                            onClick,
                            onLongClick
                        )
                    }.let { click -> { click(); Unit } }
            )
            .padding(horizontal = 8.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The swatch branch depends on color being non-null, but the swatch fill is parsed from
        // value, and Color.parseColor throws IllegalArgumentException on strings it cannot parse,
        // so value must hold a #RRGGBB or #AARRGGBB string whenever color is set.
        if (option.color != null) {
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .background(
                        color = Color(android.graphics.Color.parseColor(option.value)),
                        shape = RoundedCornerShape(Dimens.cornerRadius)
                    )
                    .border(
                        // Only the fully transparent swatch gets an outline so it stays visible
                        width = if (option.value == "#00000000") 1.dp else 0.dp,
                        color = Color.White.copy(alpha = 0.25f),
                        shape = RoundedCornerShape(Dimens.cornerRadius)
                    )
            )
        } else {
            // Label and description share the same selection styling (accent and bold when
            // selected, white and medium otherwise); the description is one sp smaller.
            Text(
                text = option.label,
                color = if (selected) primary else Color.White,
                fontSize = 12.sp,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
                lineHeight = 12.sp
            )
            // An empty description adds no second Text, so the chip stays one line tall.
            if (option.description != "") {
                Text(
                    text = option.description,
                    color = if (selected) primary else Color.White,
                    fontSize = 11.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
                    lineHeight = 11.sp
                )
            }
        }
    }
}

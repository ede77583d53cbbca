/*
 * Two composables draw the same rounded, clickable text chip: a black row with a faint border and
 * a white 12sp label. They differ only in vertical padding and in whether modifier and onClick
 * have defaults. Nothing is shared between calls; each call gets its title and click handler from
 * the caller.
 */
@file:JvmName("ActionItemsKt")
package app.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.clickable
import theme.AppColors
import theme.Dimens

@Composable
fun AboutActionItem(title: String, modifier: Modifier, onClick: () -> Unit) {
    val shape = RoundedCornerShape(Dimens.cornerRadius)

    // Modifier order matters here: clip comes first, so the background and the click ripple stay
    // inside the rounded shape. Padding comes after clickable, so the padded area also responds to
    // taps.
    Row(
        modifier = modifier
            .clip(shape)
            .border(0.5.dp, AppColors.textSecondary.copy(alpha = 0.2f), shape)
            .background(Color.Black)
            .clickable(true, onClick = { onClick() })
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            text = title,
            fontSize = 12.sp,
            letterSpacing = 1.2.sp,
            color = Color.White
        )
    }
}

/**
 * Same chip with 4dp vertical padding instead of 8dp, so it is 8dp shorter. The defaults let it be
 * placed without a modifier or handler, and the default empty handler makes a tap do nothing.
 */
@Composable
fun ActionItem(title: String, modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    val shape = RoundedCornerShape(Dimens.cornerRadius)

    Row(
        modifier = modifier
            .clip(shape)
            .border(0.5.dp, AppColors.textSecondary.copy(alpha = 0.2f), shape)
            .background(Color.Black)
            .clickable(true, onClick = { onClick() })
            .padding(horizontal = 12.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Text(
            text = title,
            fontSize = 12.sp,
            letterSpacing = 1.2.sp,
            color = Color.White
        )
    }
}

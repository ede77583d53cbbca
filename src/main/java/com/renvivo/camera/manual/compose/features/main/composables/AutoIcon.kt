package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColorsKey
import theme.Dimens
import modifiers.noRippleClickable

/**
 * Кнопка авто: подпись «AUTO» по центру. Активный режим подсвечивается accent-цветом.
 */
@Composable
fun AutoIcon(
    modifier: Modifier,
    onToggleAuto: () -> Unit,
    isActive: Boolean
) {
    val accent = AppColorsKey.LocalAppColors.current.accent
    // textColor also tints the border: 70% alpha when active, 25% when inactive.
    val textColor = if (isActive) accent else Color.White


    // Полупрозрачный фон: accent для активного режима, чёрный — для неактивного.
    val activeBg = accent.copy(alpha = 0.35f)
    val inactiveBg = Color.Black.copy(alpha = 0.35f)
    // Clip comes before background and border so both follow the rounded corners. Padding comes
    // after noRippleClickable, so the padded area stays tappable.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(Dimens.cornerRadius))
            .background(if (isActive) activeBg else inactiveBg)
            .border(
                1.dp,
                textColor.copy(alpha = if (isActive) 0.7f else 0.25f),
                RoundedCornerShape(Dimens.cornerRadius)
            )
            .noRippleClickable(remember(onToggleAuto) { { onToggleAuto() } })
            .padding(horizontal = 8.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        // The weight changes with the state as well as the color.
        Text(
            text = "AUTO",
            color = textColor,
            fontSize = 12.sp,
            fontWeight = if (isActive) FontWeight.Bold else FontWeight.Medium,
            letterSpacing = 1.2.sp
        )
    }
}

package theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The colours that follow the theme colour the user chose; the screens read them from [LocalThemeColors]. */
data class ThemeColors(
    val accent: Color = AppColors.accent,
    val background: Color = AppColors.background,
    val iconTint: Color = AppColors.textSecondary,
)

val LocalThemeColors = staticCompositionLocalOf { ThemeColors() }

package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The colours that follow the theme colour the user chose; the screens read them from [LocalThemeColors]. */
data class ThemeColors(
    val accent: Color = AppColors.accent,
    val background: Color = AppColors.background,
    val iconTint: Color = AppColors.textSecondary,
    val surface: Color = AppColors.cardBackground,
    val textPrimary: Color = AppColors.textPrimary,
    val textSecondary: Color = AppColors.textSecondary,
)

val LocalThemeColors = staticCompositionLocalOf { ThemeColors() }

/** The name the camera screens use for [LocalThemeColors]. */
val LocalAppColors get() = LocalThemeColors

/** The theme colours as some screens read them: `AppColorsKey.current`. */
object AppColorsKey {
    val LocalAppColors get() = LocalThemeColors
    val current: ThemeColors
        @Composable @ReadOnlyComposable get() = LocalThemeColors.current
}

/** The name the zoom dial uses for [LocalThemeColors]. */
val LocalWrappedColors get() = LocalThemeColors

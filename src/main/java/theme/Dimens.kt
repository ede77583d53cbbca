package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import android.os.Build
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Corner radii and spacing shared by the screens, and the surfaces of the camera's panels. */
object Dimens {
    val corner = 12.dp
    val cornerSmall = 8.dp
    val logoCornerRadius = 20.dp
    val UI_16 = 16.dp
    @get:JvmName("getCornerRadius") val cornerRadius = 12.dp
    val chipCorner = 20.dp
    val cardColor = Color(0xFF1A1613)
    val itemBackground = Color(0xFF26211C)
    val unselectedBackground = Color(0xFF26211C)
    val disabledBackground = Color(0xFF3A3A3C)
    val colorScheme = darkColorScheme(
        primary = AppColors.accent,
        background = AppColors.background,
        surface = AppColors.cardBackground,
        onSurface = AppColors.textPrimary,
    )

    /** The app's dark theme, its accent the colour the user chose (a hex string such as "#FFD740"). */
    /** With dynamicColor (Android 12 on), the other colours follow the wallpaper. */
    @JvmStatic
    @Composable
    fun AppTheme(themeColorHex: String, dynamicColor: Boolean = false, content: @Composable () -> Unit) {
        val accent = Color(android.graphics.Color.parseColor(themeColorHex))
        val scheme = if (dynamicColor && Build.VERSION.SDK_INT >= 31) dynamicDarkColorScheme(LocalContext.current) else colorScheme
        CompositionLocalProvider(LocalThemeColors provides ThemeColors(accent = accent)) {
            MaterialTheme(colorScheme = scheme.copy(primary = accent), typography = AppTypography.typography, content = content)
        }
    }
}

object AppTypography {
    val typography = Typography()
}

package theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The app's colours: light text on near-black, with a gold accent. */
object AppColors {
    val background = Color(0xFF000000)
    val cardBackground = Color(0xFF121214)
    val accent = Color(0xFFD9A441)
    val primary = accent
    val textPrimary = Color(0xFFFFFFFF)
    val textSecondary = Color(0xFFB8B8BE)
    val textSubtle = Color(0xFF8E8E93)
}

/** The colours as composables read them. */
val LocalAppColors = staticCompositionLocalOf { AppColors }

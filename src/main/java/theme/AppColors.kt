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
    val bgLight = Color(0xFF1A1714)
    val textWhite = Color(0xFFFFFFFF)
    val textGreyLight = Color(0xFFB0A999)
    val TitleText = Color(0xFFF5EFEA)
    val BodyText = Color(0xFF9C9489)
}

/** The recording colour (shutter in video mode). */
val videoRecord = Color(0xFFFF3B30)

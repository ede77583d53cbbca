package theme

import androidx.compose.ui.unit.dp

/** Corner radii and spacing shared by the screens. */
object Dimens {
    val corner = 12.dp
    val cornerRadius = corner
    val cornerSmall = 8.dp
    val logoCornerRadius = 20.dp
}

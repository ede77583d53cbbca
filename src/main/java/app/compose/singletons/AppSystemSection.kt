package app.compose.singletons

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.cardBackgroundColor

/**
 * Shows the settings section inside an elevated card with cardBackgroundColor. The bottom padding
 * is larger than the top padding.
 */
@Composable
fun AppSystemSection(
    onAction: (ActionItem) -> Unit,
) {
    // The root card
    ElevatedCard(
        colors = CardDefaults.elevatedCardColors(
            containerColor = cardBackgroundColor
        ),
        modifier = Modifier.padding(top = 16.dp, bottom = 42.dp),
        content = { SettingsSectionLambda(onAction) }
    )
}

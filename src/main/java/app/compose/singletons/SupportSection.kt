package app.compose.singletons

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors

/**
 * Shows three navigation rows in one card; each row only forwards its OtherAction, so the caller
 * decides what happens.
 */
@Composable
fun SupportSection(onAction: (OtherAction) -> Unit) {
    ElevatedCard(
        modifier = Modifier.padding(top = 16.dp),
        colors = CardDefaults.elevatedCardColors(containerColor = AppColors.CardBackground)
    ) {
        NavSetting(text = "About") { onAction(OtherAction.About) }
        NavSetting(text = "User Guide") { onAction(OtherAction.UserGuide) }
        NavSetting(text = "Rate This App") { onAction(OtherAction.RateApp) }
    }
}

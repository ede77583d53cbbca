/*
 * Draws the support card, an elevated card with 16 dp top padding and the app's card background,
 * whose rows come from SettingsSectionLambda.
 */
package app.compose.singletons

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppColors
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import com.renvivo.camera.manual.compose.features.main.models.OtherAction

@Composable
fun SupportSection(onAction: (OtherAction) -> Unit) {
    ElevatedCard(
        modifier = Modifier.padding(top = 16.dp),
        colors = CardDefaults.elevatedCardColors(containerColor = AppColors.cardBackground)
    ) {
        // The rows are SettingsSectionLambda's kind 1: About, User Guide, Rate This App.
        @Suppress("UNCHECKED_CAST")
        (SettingsSectionLambda(onAction as (Any?) -> Any?, 1) as (ColumnScope, Composer, Int) -> Unit)(this, currentComposer, 0)
    }
}

/*
 * Builds an elevated card whose column rows come from SettingsSectionLambda kind 0, with row taps
 * reported through onAction.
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
import com.renvivo.camera.manual.compose.features.main.models.OtherAction

/**
 * onAction is widened to an untyped function, so it must accept whatever value the rows pass it.
 */
@Composable
fun AppSystemSection(
    onAction: (OtherAction) -> Unit,
) {
    // The root card
    ElevatedCard(
        colors = CardDefaults.elevatedCardColors(
            containerColor = AppColors.cardBackground
        ),
        modifier = Modifier.padding(top = 16.dp, bottom = 42.dp),
        // The rows are SettingsSectionLambda's kind 0: reset and the permission manager.
        content = SettingsSectionLambda(onAction as (Any?) -> Any?, 0).asColumnContent()
    )
}

/**
 * The suppressed unchecked cast only satisfies the compiler; a type mismatch would only surface at
 * runtime.
 */
@Suppress("UNCHECKED_CAST")
private fun SettingsSectionLambda.asColumnContent() = this as @Composable ColumnScope.() -> Unit

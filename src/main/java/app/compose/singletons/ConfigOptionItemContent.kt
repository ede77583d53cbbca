/*
 * Renders the entry at one index of an option list and picks the composable by variant. Both
 * branches read the same options list and config. Each branch casts the stored onClick to a
 * different function type: no arguments for the chip, and (String, ConfigOption) for the detail
 * item.
 */
package app.compose.singletons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.renvivo.camera.manual.compose.features.main.composables.ConfigDetailItem
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption
import java.util.ArrayList

/** Item content for option lists: variant 0 shows a choice chip, any other variant a detail item. */
class ConfigOptionItemContent(
    private val variant: Int,
    private val options: ArrayList<ConfigOption>,
    private val config: CameraConfig,
    private val onSelected: (CameraConfig) -> Unit,
    private val onClick: Function<Unit>
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(
        scope: Any,
        index: Int
    ): Unit = when (variant) {
        0 -> {
            // index must lie within options, or ArrayList throws IndexOutOfBoundsException.
            val item: ConfigOption = options[index]
            val selected = item.selected
            val isPremium = config.isPremium
            // Rebuilt whenever onSelected, config or item changes, so the action never keeps an
            // older config.
            val onItemClick = remember(onSelected, config, item) {
                ConfigOptionAction(onSelected, config, item)
            }

            ChoiceOptionChip(
                isPremium = isPremium, option = item, isSelected = selected,
                onClick = onItemClick,
                onInteraction = onClick as () -> Unit
            )
            // Both branches end in Unit, so the when expression matches the declared Unit return
            // type.
            Unit
        }
        else -> {
            val item: ConfigOption = options[index]
            // Only config.key is passed here, not the whole config, while onSelected is passed
            // through unchanged.
            ConfigDetailItem(
                config = config.key, option = item, onSelected = onSelected,
                onInteraction = onClick as (String, ConfigOption) -> Unit
            )
            Unit
        }
    }
}

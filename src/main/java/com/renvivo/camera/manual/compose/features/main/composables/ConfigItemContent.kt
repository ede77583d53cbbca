/*
 * Draws one entry of a config list as a TopMenuItem. It reads the config at the given index and
 * maps its icon, short title, active option labels and selected flag onto the item. A missing icon
 * or active option becomes an empty string.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.renvivo.camera.manual.compose.features.main.models.CameraConfig

internal class ConfigItemContent(
    val mode: Int,
    val configs: List<CameraConfig>,
    val onSelect: (CameraConfig) -> Unit
) {
    @Composable
    fun Invoke(scope: LazyItemScope, index: Int) {
        // `index` must be inside `configs`, or this throws IndexOutOfBoundsException.
        val config = configs[index]
        TopMenuItem(
            iconName = config.iconName.orEmpty(),
            label = config.shortTitle,
            value = config.activeOption?.label.orEmpty(),
            subValue = config.activeOption?.subLabel.orEmpty(),
            isActive = config.selected,
            onClick = remember(
                onSelect,
                config
            ) {
                val handler = ConfigItemClickHandler(
                    onSelect,
                    config,
                    1
                );
                { handler.invoke(); Unit }
            },
            deviceRotation = mode
        )
    }
}

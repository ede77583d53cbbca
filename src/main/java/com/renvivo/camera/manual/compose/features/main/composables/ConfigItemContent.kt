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
        // An index outside configs throws.
        val config = configs[index]
        // A null icon name, label or sub-label is shown as an empty string.
        ConfigDetailItemHost.TopMenuItem(
            drawableRes = config.iconName.orEmpty(),
            title = config.shortTitle,
            label = config.selectedConfig?.label.orEmpty(),
            subLabel = config.selectedConfig?.subLabel.orEmpty(),
            selected = config.selected,
            onClick = remember(
                onSelect,
                config
            ) {
                // Rebuilt only when onSelect or config changes, so onClick stays the same instance
                // across recompositions.
                ConfigItemClickHandler(
                    onSelect,
                    config,
                    3
                )
            },
            isMainMenu = mode
        )
    }
}

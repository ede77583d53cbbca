package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.remember
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption

/**
 * Adds one [OptionChip] per option of [config].
 */
fun LazyListScope.ConfigOptionItemContent(
    options: List<ConfigOption>,
    config: CameraConfig,
    onOptionClicked: (CameraConfig, ConfigOption) -> Unit,
    selectedIndex: Int,
    onConfigOptionClicked: (CameraConfig, ConfigOption) -> Unit
) {
    // The index is unused. Each chip's click lambda is remembered on option, config and callback,
    // so it stays stable across recompositions and is rebuilt when any of them changes.
    itemsIndexed(options) { _, option ->
        val onClick = remember(option, config, onOptionClicked) {
            { onOptionClicked(config, option) }
        }
        
        OptionChip(
            option,
            onClick,
            selectedIndex,
            onConfigOptionClicked
        )
    }
}

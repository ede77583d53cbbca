package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption

/**
 * The item content of the option row: the [OptionChip] of the item's option of [config].
 */
fun ConfigOptionItemContent(
    options: List<ConfigOption>,
    config: CameraConfig,
    onOptionClicked: (CameraConfig, ConfigOption) -> Unit,
    selectedIndex: Int,
    onConfigOptionClicked: (String, String) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
        val option = options[index]
        // Each chip's click lambda is remembered on option, config and callback, so it stays
        // stable across recompositions and is rebuilt when any of them changes.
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

/*
 * Adds one lazy list item for each option. Each item's key comes from OptionKeyFactory, and its
 * content from a ConfigOptionItemContent that is handed the options, config, callbacks and key
 * unchanged.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.foundation.lazy.LazyListScope
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption

class ConfigOptionRowContent(
    private val options: ArrayList<ConfigOption>,
    private val config: CameraConfig,
    private val optionContent: (CameraConfig, ConfigOption) -> Unit,
    private val key: Int,
    private val itemContent: (String, String) -> Unit
) : (LazyListScope) -> Unit {


    override fun invoke(scope: LazyListScope) = with(scope){
        // Mode 1 takes the factory's null-safe branch. The index it appends keeps keys distinct
        // even when two options share both value and label.
        val keyFactory = OptionKeyFactory(config, 1)
        items(
            count = options.size,
            key = { index -> keyFactory(index, options[index]) },
            contentType = { null },
            itemContent = ConfigOptionItemContent(
                options,
                config,
                optionContent,
                key,
                itemContent
            )
        )
    }
}

/*
 * Shows a full-width, scrolling row of one camera config's options inside an animated visibility
 * block. `compact` sets the vertical padding: 46dp when true, 24dp when false. The row body is a
 * ConfigOptionRowContent built from the option list, the config, both callbacks and the index. It
 * is remembered with those same five values as keys.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption

/**
 * `remember` compares keys with equals, and ArrayList equality checks its elements, so a new but
 * equal option list does not rebuild the row.
 */
internal class TopConfigVisibilityContent(
    val compact: Boolean,
    val configs: ArrayList<ConfigOption>,
    val config: CameraConfig,
    val onConfigClick: (CameraConfig, ConfigOption) -> Unit,
    val index: Int,
    val onReset: (String, String) -> Unit
) {
    @Composable
    fun AnimatedVisibilityScope.Invoke() {
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = if (compact) 46.dp else 24.dp),
            contentPadding = PaddingValues(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            // The row content is kept across recompositions until one of its inputs changes.
            content = remember(configs, config, onConfigClick, index, onReset) {
                // This object is passed straight to LazyRow as content, so its type must already
                // fit LazyRow's content parameter.
                ConfigOptionRowContent(
                    configs,
                    config,
                    onConfigClick,
                    index,
                    onReset
                )
            }
        )
    }
}

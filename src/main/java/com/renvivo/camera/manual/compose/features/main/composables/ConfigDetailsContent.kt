package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption

/** Animated content of the config details dialog */
class ConfigDetailsContent(
    private val config: CameraConfig,
    private val onOptionChange: CameraConfig.(ConfigOption) -> Unit,
    private val onDismiss: () -> Unit,
    private val header: (Boolean, String) -> Unit,
    private val key : Int
) : @Composable AnimatedVisibilityScope.() -> Unit {
    /**
     * Gives the panel a plain option callback by binding the receiver-style onOptionChange to this
     * config.
     */
    @Composable
    override fun AnimatedVisibilityScope.invoke() {
        // Keyed on both inputs, so the panel gets the same lambda instance across recompositions
        // until the callback or config changes.
        val changeLambda = remember(onOptionChange, config) {
            { option: ConfigOption ->
                config.onOptionChange(option)
            }
        }

        ConfigDetailsPanel(
            config = config,
            onOptionChange = changeLambda,
            onDismiss = onDismiss,
            header = header,
            key = key
        )
    }
}

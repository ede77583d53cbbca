package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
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
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    /**
     * Gives the panel a plain option callback by binding the receiver-style onOptionChange to this
     * config.
     */
    private val content: @Composable AnimatedVisibilityScope.() -> Unit = {
        // Keyed on both inputs, so the panel gets the same lambda instance across recompositions
        // until the callback or config changes.
        val changeLambda = remember(onOptionChange, config) {
            { option: ConfigOption ->
                config.onOptionChange(option)
            }
        }

        // The panel is the ConfigDetailsContent composable; key is its rotation.
        ConfigDetailsContent(config, changeLambda, onDismiss, header, key)
    }

    // A ComposableLambda counts as a two-argument function in Kotlin's function casts, so the
    // content is called through its own type.
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        (content as ComposableLambda).invoke(scope, composer, changed)
    }
}

package com.renvivo.camera.manual.compose.features.main.composables

import com.renvivo.camera.manual.compose.features.main.models.CameraConfig

/**
 * A settings tile's toggle (variant 0): the callback gets the config with `enabled` set; the
 * library variant is in ConfigToggleLambdaLibrary.kt.
 */
class ConfigToggleLambda(private val variant: Int,
                         private val callback: Any,
                         private val config: Any): Function1<Any, Any> {

        override fun invoke(p1: Any): Any {
        when (variant) {
                // copy replaces only enabled, taken from p1, so the held config stays unchanged
                // and the callback gets a new instance.
                else -> {
                        (callback as (CameraConfig) -> Any?).invoke((config as CameraConfig).copy(enabled = p1 as Boolean))
                        return Unit
                }
        }
        }
}

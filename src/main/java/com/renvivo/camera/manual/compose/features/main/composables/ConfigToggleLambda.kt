package com.renvivo.camera.manual.compose.features.main.composables

import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import entries.Entry
import sinks.Sink

class ConfigToggleLambda(private val variant: Int,
                         private val callback: Any,
                         private val config: Any): Function1<Any, Any> {

        override fun invoke(p1: Any): Any {
        when (variant) {
                // copy replaces only enabled, taken from p1, so the held config stays unchanged
                // and the callback gets a new instance.
                0 -> {
                        (callback as (CameraConfig) -> Any?).invoke((config as CameraConfig).copy(enabled = p1 as Boolean))
                        return Unit
                }

                else -> {
                        // config is always the first argument to combine, p1 the second.
                        val second = p1 as Entry
                        (callback as Sink).combine(config as Entry, second)
                        return Unit
                }
        }
        }
}

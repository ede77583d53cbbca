package com.renvivo.camera.manual.compose.features.main.composables

import entries.Entry
import sinks.Sink

/**
 * The variant that R8 merged into ConfigToggleLambda besides its settings toggle, split out of it:
 * a renamed library's `Sink.combine` of two entries.
 */
class ConfigToggleLambdaLibrary(private val variant: Int,
                         private val callback: Any,
                         private val config: Any): Function1<Any, Any> {

        override fun invoke(p1: Any): Any {
        when (variant) {
                else -> {
                        // config is always the first argument to combine, p1 the second.
                        val second = p1 as Entry
                        (callback as Sink).combine(config as Entry, second)
                        return Unit
                }
        }
        }
}

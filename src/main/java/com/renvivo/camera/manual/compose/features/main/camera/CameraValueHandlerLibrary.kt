package com.renvivo.camera.manual.compose.features.main.camera

import id.c1_2

/**
 * Kind 1 that R8 merged into CameraValueHandler, split out of it: a library error callback
 * (`id.c1_2`) handed the throwable.
 */
class CameraValueHandlerLibrary(
    private val kind: Int,
    private val receiver: Any,
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (kind) {
            else -> (receiver as c1_2).j((value as Throwable))
        }
    }
}

package com.renvivo.camera.manual.compose.features.main.camera

/**
 * kind picks the action and the type the receiver must have. A mismatched receiver throws
 * ClassCastException. Kind 0 is the view model's settings job, which the camera delegate calls
 * back; the other kinds are in CameraActionInvokerLibrary.kt.
 */
class CameraActionInvoker(
    private val kind: Int,
    private val receiver: Any,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        else -> {
            (receiver as CameraViewModel).scheduleApplySettings()
            Unit
        }
    }
}

package com.renvivo.camera.manual.compose.features.main.composables

import com.renvivo.camera.manual.compose.features.main.models.CameraControlUi
import com.renvivo.camera.manual.compose.features.main.models.CameraOptionUi
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption

/**
 * Zero-argument action whose branch is chosen by kind. Target and callback are cast to what that
 * kind expects, so a mismatch throws ClassCastException only when invoked. The clicks of a config
 * option chip (0), a control row (1) and a camera option tile (2); kinds 3 and on (library
 * internals) are in ActionThunkLibrary.kt.
 */
class ActionThunk : () -> Any? {
    private val kind: Int
    private val target: Any
    private val callback: Any

    constructor(callback: (Any?) -> Unit, target: Any, kind: Int) {
        this.kind = kind
        this.callback = callback
        this.target = target
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (callback as (Any?) -> Unit).invoke(target as ConfigOption)
                return Unit
            }
            // Passes only the control's id, not the whole control.
            1 -> {
                (callback as (Any?) -> Unit).invoke((target as CameraControlUi).id)
                return Unit
            }
            else -> {
                (callback as (Any?) -> Unit).invoke(target as CameraOptionUi)
                return Unit
            }
        }
    }
}

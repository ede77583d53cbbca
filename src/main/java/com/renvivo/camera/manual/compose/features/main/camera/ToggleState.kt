/*
 * Holds three on/off flags; `toString` renders them as JSON through Gson.
 */
package com.renvivo.camera.manual.compose.features.main.camera

import com.google.gson.Gson

data class ToggleState(val isHdr: Boolean, val isRawEnabled: Boolean, val isExpoDebug: Boolean) {
    override fun toString(): String = Gson().toJson(this)
}

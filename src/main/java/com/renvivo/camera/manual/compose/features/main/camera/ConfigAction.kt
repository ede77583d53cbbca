/*
 * Wraps a stored action as a no-argument function that dispatches on `id`, with `type` serving as
 * the value to apply. Ids 0–2 cast the action to CameraPreview and then set the white balance
 * temperature, update a value, or select a value.
 */
package com.renvivo.camera.manual.compose.features.main.camera

import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import app.camera.bridge.AppState
import camera.ui.CameraPreview

class ConfigAction(val action: Any, val type: Int, val id: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                action as CameraPreview
                action.cameraController?.let { cam ->
                    if (cam.setWhiteBalanceTemperature(type)) {
                        val editor = (action.appInterface as AppState).sharedPreferences.edit()
                        editor.putInt("preference_white_balance_temperature", type)
                        editor.apply()
                        action.showToast(null, "${type}K", 0, true)
                    }
                }
                Unit
            }
            1 -> {
                action as CameraPreview
                action.updateValue(type)
                Unit
            }
            2 -> {
                action as CameraPreview
                action.selectValue(type, openSettings = false, playSound = true)
                Unit
            }
            else -> LoremIpsum.a(action as kotlin.jvm.internal.d0_2, type)
        }
    }
}

/*
 * UI state for one camera control keyed by id: value range, real and displayed value, progress,
 * auto flag and options.
 */
package com.renvivo.camera.manual.compose.features.main.models

import com.google.gson.Gson

data class CameraControlUi(

        val id: String,
        val text: String = "",
        val iconName: String? = null,
        val icon: Int = 0,
        val selected: Boolean = false,
        val valueRange: ArrayList<Float> = ArrayList(),
        val realValue: Float = 0f,
        val valueDisplay: String = "",
        val progress: Float = 0f,
        val isModeAuto: Boolean = false,
        val options: List<CameraOptionUi> = ArrayList()
) {

    /**
     * Returns the control's fields as a Gson JSON string.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}

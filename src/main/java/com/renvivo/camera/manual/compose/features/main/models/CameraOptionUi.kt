/*
 * Describes one camera option for the UI, holding a current value and its allowed range; toString
 * prints it as JSON via Gson.
 */
package com.renvivo.camera.manual.compose.features.main.models

import com.google.gson.Gson

data class CameraOptionUi(
    val id: String,
    val text: String,
    val icon: Int = 0,
    val iconName: String? = null,
    val selected: Boolean = false,
    val valueRange: ArrayList<Float> = arrayListOf(),
    val value: Float = 0f
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}

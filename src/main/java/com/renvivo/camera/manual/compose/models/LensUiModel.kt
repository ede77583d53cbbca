/*
 * Zoom lens entry for the UI, printed as Gson JSON rather than the data-class string form.
 */
package com.renvivo.camera.manual.compose.models

import com.google.gson.Gson

data class LensUiModel(
    val id: String = "",
    val label: String = "",
    val zoomIndex: Int = 0,
    val zoomRatio: Float = 1f,
    val base35mm: Float = 24f,
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}

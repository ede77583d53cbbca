/*
 * Holds one camera mode entry for the UI, with its option list and flags; toString renders it as
 * JSON through a new Gson each call.
 */
package com.renvivo.camera.manual.compose.features.main.models

import com.google.gson.Gson

data class CameraModeUiModel(
    val mode: String = "Video",
    val id: String = "",
    val text: String = "",
    val summary: String = "",
    val icon: Int = 0,
    val selected: Boolean = false,
    val key: String = "",
    val options: ArrayList<ConfigOption> = arrayListOf(),
    val isPremium: Boolean = false
) {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}

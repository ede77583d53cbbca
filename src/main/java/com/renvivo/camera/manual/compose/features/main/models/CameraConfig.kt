/*
 * Holds one camera setting's titles, mode, type, choice options, an integer range with step, text,
 * icon and flags, and renders itself as JSON through Gson.
 */
package com.renvivo.camera.manual.compose.features.main.models

import com.google.gson.Gson

data class CameraConfig(
        val key: String = "",
        val title: String = "",
        val shortTitle: String = "",
        val summary: String = "",
        val mode: String = "",
        val selected: Boolean = false,
        val expanded: Boolean = false,
        val type: String = "",

        val options: ArrayList<ConfigOption> = ArrayList<ConfigOption>(),
        val activeOption: ConfigOption? = null,

        val value: Int = 0,
        val min: Int = 0,
        val max: Int = 0,
        val step: Int = 1,

        val text: String = "",

        val icon: Int = 0,
        val iconName: String? = null,

        val enabled: Boolean = false,

        val hasColor: Boolean = false,

        val groupName: String = "",
        val isPremium: Boolean = false
) {

    /**
     * Returns the first option flagged selected, or null when the list is empty or none is
     * flagged; activeOption is not consulted.
     */
    fun getSelectedConfig(): ConfigOption? {
        return options.firstOrNull { it.selected }
    }

    /**
     * Builds a new Gson on each call and returns this object's fields as a JSON string.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}

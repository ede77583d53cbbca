/*
 * Immutable record for one selectable setting, carrying display text, icon references, a value,
 * and selection and premium flags. Every field has a default, so callers set only what they need.
 */
package com.renvivo.camera.manual.compose.features.main.models

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.google.gson.Gson

/**
 * Represents a single selectable option.
 */

data class ConfigOption(
    val label: String = "",
    val subLabel: String = "",
    val icon: Int = 0,
    val iconName: String? = null,
    val vector: ImageVector? = null,
    val description: String = "",
    val detail: String = "",
    val value: String = "",
    val selected: Boolean = false,
    val isPremium: Boolean = false,
    val color: Color? = null,
    val text: String = ""
) {
    /**
     * Renders the whole record as JSON using a new Gson instance on each call, instead of the
     * data-class default format.
     */
    override fun toString(): String = Gson().toJson(this)
}

/*
 * Holds user settings and media counters, with defaults for a fresh state; toMap converts it to a
 * string-keyed map via a Gson JSON round trip.
 */
package com.renvivo.camera.manual.compose.domain.model

import com.google.gson.Gson

data class GeneralSettings(
    val hapticFeedback: Boolean = true,
    val isPremiumUser: Boolean = false,
    val themeColorHex: String = "#FFD740", // Save as Hex String
    val photoCount: Int = 0,
    val videoCount: Int = 0,
    val totalMediaCount: Int = 0,

) {
    @Suppress("UNCHECKED_CAST")
    fun toMap(): Map<String, Any?> {
        // Gson reads numbers back as Double, so photoCount 3 becomes 3.0.
        return Gson().fromJson(
            Gson().toJson(this),
            Map::class.java
        ) as Map<String, Any?>
    }

    override fun toString(): String = Gson().toJson(this)
}

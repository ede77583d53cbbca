/*
 * Holds one resolution choice with its ratio and display name.
 */
package com.renvivo.camera.manual.compose.features.main.camera

data class ResolutionItem(
    val resolution: String,
    val ratio: String,
    val displayName: String
)

/*
 * Immutable value holding one dial mark's progress, label and half-size.
 */
package com.renvivo.camera.manual.compose.features.main.composables

data class PreparedDialMark(
    val progress: Float,
    val label: String,
    val halfWidth: Float,
    val halfHeight: Float,
)

/*
 * Sealed export status: idle, loading, or finished with a success or error message.
 */
package com.renvivo.camera.manual.compose.models

sealed class ExportState {
    object Idle : ExportState()
    object Loading : ExportState()
    data class Success(val message: String) : ExportState()
    data class Error(val message: String) : ExportState()
}

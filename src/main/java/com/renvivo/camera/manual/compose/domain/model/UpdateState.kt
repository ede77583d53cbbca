/*
 * Closed set of update prompts, none, soft or forced, each a singleton.
 */
package com.renvivo.camera.manual.compose.domain.model

sealed class UpdateState {
    object None : UpdateState()
    object Soft : UpdateState()
    object Force : UpdateState()
}

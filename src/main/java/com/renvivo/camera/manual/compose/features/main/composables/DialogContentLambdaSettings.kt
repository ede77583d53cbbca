package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.runtime.Composer
import camera.viewmodel.CameraViewModel
import camera.viewmodel.settingsScreen
import handlers.ConfigItemClickHandler

/**
 * Kind 2 that R8 merged into DialogContentLambda, split out of it: the camera's settings screen.
 * Here secondAction goes in callback and firstAction in third.
 */
class DialogContentLambdaSettings(
    handler: ConfigItemClickHandler,
    viewModel: CameraViewModel,
    firstAction: () -> Unit,
    secondAction: () -> Unit,
    val visible: Boolean,
    val changed: Int,
) : (Any?, Any?) -> Any? {
    val first: Any? = handler
    val second: Any? = viewModel
    val third: Any? = firstAction
    val callback: Function<*> = secondAction

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p0: Any?, p1: Any?): Any? {
        val handler = this.first as ConfigItemClickHandler
        val viewModel = this.second as CameraViewModel
        val firstAction = this.third as () -> Unit
        val secondAction = this.callback as () -> Unit
        val composer = p0 as Composer
        p1 as Int
        // The stored flags with bit 0 set, as DialogContentLambda's kind 0 passes them.
        composer.invokeComposable(this.changed or 1) {
            settingsScreen(handler, viewModel, firstAction, secondAction, this.visible)
        }
        return Unit
    }
}

package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption
import modifiers.noRippleClickable

/**
 * Shared composable callback; [kind] selects which of the three bodies runs.
 */
class DialogContentLambda : (Any?, Any?) -> Any? {
    /**
     * Fixed by the constructor used: 0 or 1. Kind 2, the camera's settings screen, is in
     * DialogContentLambdaSettings.kt.
     */
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val callback: Function<*>
    val visible: Boolean
    val changed: Int

    /**
     * Slot layout differs per constructor, and invoke must read the same slots back.
     */
    constructor(
        config: CameraConfig,
        onDismiss: () -> Unit,
        visible: Boolean,
        firstCallback: Function2<*, *, *>,
        secondCallback: Function2<*, *, *>,
        changed: Int,
    ) {
        this.kind = 1
        this.first = config
        this.second = onDismiss
        this.visible = visible
        // The first callback lands in callback and the second in third.
        this.callback = firstCallback
        this.third = secondCallback
        this.changed = changed
    }

    constructor(
        visible: Boolean,
        modifier: Modifier,
        enterTransition: EnterTransition,
        exitTransition: ExitTransition,
        content: @Composable () -> Unit,
        changed: Int,
    ) {
        this.kind = 0
        this.visible = visible
        this.first = modifier
        this.second = enterTransition
        this.third = exitTransition
        this.callback = content
        this.changed = changed
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p0: Any?, p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val modifier = this.first as Modifier
                val enterTransition = this.second as EnterTransition
                val exitTransition = this.third as ExitTransition
                val content = this.callback as @Composable () -> Unit
                // p0 must be a Composer and p1 an Int. Anything else throws ClassCastException.
                val composer = p0 as Composer
                p1 as Int
                // Kind 0 ignores the caller's flags in p1 and passes the stored ones with bit
                // 0 set, e.g. stored 4 becomes 5.
                composer.invokeComposable(this.changed or 1) {
                    AnimatedVisibilityBox(this.visible, modifier, enterTransition, exitTransition, content)
                }
            }

            else -> {
                val config = this.first as CameraConfig
                val onDismiss = this.second as () -> Unit
                val firstCallback = this.callback as Function2<*, *, *>
                val secondCallback = this.third as Function2<*, *, *>
                val composer = p0 as Composer
                val changedFlags = p1 as Int
                // Kind 1 forwards the caller's flags unchanged instead of the stored ones.
                composer.invokeComposable(changedFlags) {
                    // Keyed on onDismiss, so the wrapper is rebuilt only when that lambda changes.
                    val dismissAction = remember(onDismiss) { DelegatingAction(8, onDismiss) }
                    // Full-size box, so its click, which runs the dismiss wrapper, spans the whole
                    // area behind the centered content.
                    Box(
                        modifier = Modifier.fillMaxSize().noRippleClickable { dismissAction.invoke() },
                        contentAlignment = Alignment.Center,
                    ) {
                        AnimatedVisibility(
                            visible = this@DialogContentLambda.visible,
                            // The class itself is the content: a ComposableLambda (as
                            // rememberComposableLambda makes) counts as a two-argument function in
                            // Kotlin's casts. changed holds the rotation in this kind.
                            content = ConfigDetailsContent(config, firstCallback as (CameraConfig, ConfigOption) -> Unit, onDismiss, secondCallback as (Boolean, String) -> Unit, this@DialogContentLambda.changed) as @Composable AnimatedVisibilityScope.() -> Unit,
                        )
                    }
                }
            }

        }
        // Always Unit. Callers get no value from any kind.
        return Unit
    }
}

// Runs a composable block with an explicitly supplied composer and changed flags.
@Suppress("UNCHECKED_CAST")
private fun Composer.invokeComposable(changed: Int, block: @Composable () -> Unit) {
    (block as (Composer, Int) -> Unit).invoke(this, changed)
}

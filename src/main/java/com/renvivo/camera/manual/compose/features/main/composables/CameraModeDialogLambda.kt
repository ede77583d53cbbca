/*
 * Packs two composable bodies into one two-argument function object that callers invoke with a
 * Composer and an Int of changed flags. The constructor used fixes kind, and kind picks the body.
 * Kind 0 draws a dimmed full-screen scrim that dismisses on tap and animates the camera-mode
 * dialog content in and out according to visible. Kind 1 renders PremiumGateContent from stored
 * strings and actions. The fields are untyped slots shared by both kinds, so invoke must cast each
 * slot back to what its constructor stored. invokeComposable bridges a @Composable block to that
 * explicit call form.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.dialogs.PremiumGateContent
import com.renvivo.camera.manual.compose.features.main.models.CameraUiState
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig
import modifiers.clickableWith

/**
 * Shared composable callback; [kind] selects which of the two bodies runs.
 */
class CameraModeDialogLambda : (Any?, Any?) -> Any? {
    /**
     * Set to 0 or 1 only by the constructor; invoke treats every value other than 0 as the
     * premium-gate body.
     */
    val kind: Int
    /**
     * Holds the CameraUiState in kind 0 and the title String in kind 1.
     */
    val primary: Any?
    val action: () -> Unit
    /**
     * In kind 0 both callbacks are one-argument functions later cast to (CameraConfig) -> Unit; in
     * kind 1 they are no-argument actions.
     */
    val firstCallback: Function<*>
    val secondCallback: Function<*>
    val visible: Boolean
    /**
     * Holds the (Boolean, String?) content lambda in kind 0 and the subtitle String in kind 1.
     */
    val secondary: Any?
    val changed: Int

    /**
     * Builds the premium-gate variant, kind 1.
     */
    constructor(
        title: String,
        action: () -> Unit,
        firstAction: () -> Unit,
        secondAction: () -> Unit,
        visible: Boolean,
        subtitle: String,
        changed: Int,
    ) {
        this.kind = 1
        this.primary = title
        this.action = action
        this.firstCallback = firstAction
        this.secondCallback = secondAction
        this.visible = visible
        this.secondary = subtitle
        this.changed = changed
    }

    /**
     * Builds the camera-mode dialog variant, kind 0; its parameter order differs from the kind 1
     * constructor, so call sites must match positions exactly.
     */
    constructor(
        onDismiss: () -> Unit,
        visible: Boolean,
        state: CameraUiState,
        changed: Int,
        firstCallback: Function1<*, *>,
        secondCallback: Function1<*, *>,
        content: Function2<*, *, *>,
    ) {
        this.kind = 0
        this.action = onDismiss
        this.visible = visible
        this.primary = state
        this.changed = changed
        this.firstCallback = firstCallback
        this.secondCallback = secondCallback
        this.secondary = content
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p0: Any?, p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val state = this.primary as CameraUiState
                val firstCallback = this.firstCallback as (CameraConfig) -> Unit
                val secondCallback = this.secondCallback as (CameraConfig) -> Unit
                val content = this.secondary as (Boolean, String?) -> Unit
                // p0 must be the Composer and p1 the Int of changed flags, the order in which
                // Compose calls a two-argument composable lambda.
                val composer = p0 as Composer
                val changedFlags = p1 as Int
                // Kind 0 forwards the caller's flags unchanged.
                composer.invokeComposable(changedFlags) {
                    val onDismiss = this.action
                    // remember keyed on onDismiss reuses the same wrapper across recompositions
                    // and builds a new one only when a different onDismiss arrives.
                    val dismissAction = remember(onDismiss) { DelegatingAction(2, onDismiss) }
                    // A tap anywhere on the 35 % black scrim runs the dismiss action, and the
                    // dialog sits centred over it.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Black.copy(alpha = 0.35f))
                            .clickableWith { dismissAction.invoke() },
                        contentAlignment = Alignment.Center,
                    ) {
                        // Entering fades in over 120 ms, scales up from 0.92 and slides up from a
                        // sixth of its height, so 600 px of content starts 100 px low. Exiting
                        // slides down a fifth, which is 120 px for the same content.
                        AnimatedVisibility(
                            visible = this@CameraModeDialogLambda.visible,
                            enter = fadeIn(tween(120)) +
                                scaleIn(tween(160, easing = FastOutSlowInEasing), initialScale = 0.92f) +
                                slideInVertically(tween(160)) { it / 6 },
                            exit = fadeOut(tween(100)) +
                                scaleOut(tween(120), targetScale = 0.92f) +
                                slideOutVertically(tween(120)) { it / 5 },
                            content = {
                                CameraModeDialogContent(
                                    state,
                                    this@CameraModeDialogLambda.changed,
                                    firstCallback,
                                    onDismiss,
                                    secondCallback,
                                    content
                                )(this)
                            },
                        )
                    }
                }
            }

            else -> {
                val title = this.primary as String
                val firstAction = this.firstCallback as () -> Unit
                val secondAction = this.secondCallback as () -> Unit
                val subtitle = this.secondary as String
                val composer = p0 as Composer
                // The cast only checks p1's type: kind 1 ignores the caller's flags and passes the
                // stored ones with bit 0 set, so a stored 6 becomes 7.
                p1 as Int
                composer.invokeComposable(this.changed or 1) {
                    PremiumGateContent(title, this.action, firstAction, secondAction, this.visible, subtitle)
                }
            }
        }
        // Both kinds return Unit, which satisfies the Any? result of the function type.
        return Unit
    }
}

// Runs a composable block with an explicitly supplied composer and changed flags.
@Suppress("UNCHECKED_CAST")
private fun Composer.invokeComposable(changed: Int, block: @Composable () -> Unit) {
    (block as (Composer, Int) -> Unit).invoke(this, changed)
}

/*
 * Shows or hides its content with an animated transition by passing every argument straight to the
 * library AnimatedVisibility. When the caller gives no transitions, the content fades in as it
 * appears and fades out as it disappears, and the modifier applies to the animated container.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Обёртка над [androidx.compose.animation.AnimatedVisibility] с дефолтными enter/exit
 * (fadeIn/fadeOut).
 */
@Composable
fun AnimatedVisibilityBox(
    visible: Boolean,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn(),
    exit: ExitTransition = fadeOut(),
    content: @Composable () -> Unit,
) {
    androidx.compose.animation.AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = enter,
        exit = exit,
        content = { content() }
    )
}

/*
 * Defines two private function objects. UiTextForwarder passes a text and float pair unchanged to
 * its callback. ThemeWrapper renders its content inside MaterialTheme, using the color scheme from
 * Dimens and the typography from AppTypography.
 */
package com.renvivo.camera.manual.compose.features.main.camera

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import theme.AppTypography
import theme.Dimens

private class UiTextForwarder(
    private val onChange: (String, Float) -> Unit
) : (String, Float) -> Unit {
    override fun invoke(uiText: String, value: Float) {
        onChange(uiText, value)
    }
}

private class ThemeWrapper(
    private val content: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MaterialTheme(
            colorScheme = Dimens.colorScheme,
            typography = AppTypography.typography,
            content = content
        )
    }
}

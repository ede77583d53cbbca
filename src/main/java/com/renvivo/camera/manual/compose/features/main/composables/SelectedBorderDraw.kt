/*
 * Draws a 2 px rounded outline over the draw area when the option is selected; nothing is drawn
 * for an unselected option.
 */
package com.renvivo.camera.manual.compose.features.main.composables

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import com.renvivo.camera.manual.compose.features.main.models.ConfigOption

class SelectedBorderDraw(
    private val option: ConfigOption,
    private val color : Color,
    private val rotation : State<Float>
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // The rotation state's value, read on every draw, is passed as the color's alpha, and the
        // corner radius is a fixed 20 px.
        if (option.selected) drawScope.drawRoundRect(
            color = color.copy(rotation.value),
            cornerRadius = CornerRadius(20f, 20f),
            style = Stroke(width = 2f)
        )
    }
}

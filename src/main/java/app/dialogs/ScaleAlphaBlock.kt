package app.dialogs

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

// Graphics-layer block: applies one scale to both axes and the given alpha.
class ScaleAlphaBlock(
    val scale: State<Number>,
    val alpha: State<Number>,
) : (GraphicsLayerScope) -> Unit {
    /**
     * Both states are read on every call and converted to Float, so any numeric state works.
     */
    override fun invoke(obj: GraphicsLayerScope) {
        obj.scaleX = scale.value.toFloat()
        obj.scaleY = scale.value.toFloat()
        obj.alpha = alpha.value.toFloat()
    }
}

package app.dialogs

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/** The offer card's pulse (kind 0): scaled by the first state and faded by the second, read as the layer draws. */
class OfferCardLayerLambda(
    private val scale: State<Float>,
    private val alpha: State<Float>,
    private val kind: Int,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        layer.scaleX = scale.value
        layer.scaleY = scale.value
        layer.alpha = alpha.value
    }
}

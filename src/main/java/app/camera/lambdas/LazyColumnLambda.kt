package app.camera.lambdas

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.Color
import app.dialogs.OfferFeatureItem
import app.dialogs.offerFeatures
import com.renvivo.camera.manual.compose.features.main.composables.IndexedListAccessor

/**
 * Bodies of two small lambdas capturing a long value, selected by [caseIndex]: any but 0 the
 * discount offer's feature rows in the colour [value]. Case 0 (Firebase sessions' stored time) is
 * in LazyColumnLambdaLibrary.kt.
 */
class LazyColumnLambda(
    val value: Long,
    val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * value is passed to every feature row as its colour.
     */
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        else -> {
            val scope = arg as LazyListScope
            val list: List<String> = offerFeatures
            // With a null key, each row is keyed by its position in offerFeatures.
            scope.items(
                list.size,
                null,
                IndexedListAccessor(list, 8),
            ) { OfferFeatureItem(list, Color(value.toULong()))(this, it) }
            Unit
        }
    }
}

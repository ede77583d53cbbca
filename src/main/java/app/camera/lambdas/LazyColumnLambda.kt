package app.camera.lambdas

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaKt
import com.renvivo.camera.manual.compose.features.main.composables.IndexedListAccessor
import discount.DiscountFeatureItems
import discount.DiscountFeatures

/**
 * Bodies of two small lambdas capturing a long value, selected by [caseIndex].
 */
class LazyColumnLambda(
    val value: Long,
    val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * In case 0 value is stored under TIMESTAMP_KEY. Otherwise it is passed to every feature row.
     */
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        0 -> {
            val p0 = arg as i1.a_2
            p0.e(SessionTracker.TIMESTAMP_KEY, value)
            null
        }
        else -> {
            val scope = arg as LazyListScope
            val list: List<*> = DiscountFeatures.items
            // With a null key, each row is keyed by its position in DiscountFeatures.items.
            scope.items(
                list.size,
                null,
                IndexedListAccessor(list, 8),
                ComposableLambdaKt.composableLambdaInstance(-632812321, true, DiscountFeatureItems(list, value)),
            )
            Unit
        }
    }
}

package app.camera.lambdas

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.renvivo.camera.manual.compose.data.model.BillingProduct
import com.renvivo.camera.manual.compose.features.billing.BillingViewModel
import com.renvivo.camera.manual.compose.features.main.models.CameraConfig

/**
 * Bodies of several small lambdas taking one argument, selected by [caseIndex]: 8 a billing plan
 * bought, any other a config that asks for a folder, kept in its state before the document tree
 * picker opens. The library cases are in SwitchLambdaLibrary.kt.
 */
class SwitchLambda(
    val caseIndex: Int,
    val target: Any?,
    val extra: Any?,
) : (Any?) -> Any? {
    /**
     * Each case casts target, extra and arg to the types that case expects, so a caseIndex paired
     * with the wrong values throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        8 -> (target as BillingViewModel).buy(extra as Activity, arg as BillingProduct)
        else -> {
            // Reached for any caseIndex not listed above, including negative ones.
            val m = target as ActivityResultLauncher<Any?>; val state = extra as MutableState<Any?>; val config = arg as CameraConfig
            // state already holds the new config when m.launch(null) runs.
            state.value = config
            m.launch(null)
            Unit
        }
    }
}

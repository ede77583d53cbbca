package app.camera.lambdas

import com.renvivo.camera.manual.compose.data.model.BillingProduct
import com.renvivo.camera.manual.compose.features.billing.BillingViewModel
import com.renvivo.camera.manual.compose.features.intro.IntroActivity
import intro.IntroEvent

/**
 * Bodies of several small lambdas with one captured value, selected by [caseIndex]: 5 a billing
 * plan picked, 9 a callback run whatever its argument, 15 (any other) an intro event for the intro
 * view model. The library cases are in MiscLambdaLibrary.kt.
 */
class MiscLambda(
    val owner: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (caseIndex) {
        5 -> (owner as BillingViewModel).selectProduct(arg as BillingProduct)
        9 -> {
            val it = arg as Any
            (owner as () -> Any?).invoke()
        }
        else -> {
            val it = arg as IntroEvent
            (owner as IntroActivity).viewModel.onEvent(it)
            Unit
        }
    }
}

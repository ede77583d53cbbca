package com.renvivo.camera.manual.compose.features.main.camera

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The view model's jobs by kind: 0 the billing products, 1 the premium flag, 2 the purchase check at
 * start, 3 the remote config, 5 reapplying the settings after a change.
 */
class ViewModelJobLambda(
    private val viewModel: CameraViewModel,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> viewModel.observeBillingState()
            1 -> viewModel.observePremiumStateRemote()
            2 -> viewModel.initializeStartup()
            3 -> viewModel.observeConfig()
            else -> viewModel.emitVoidActionAfterSettle()
        }
    }
}

package com.renvivo.camera.manual.compose.features.main.camera

import analytics.ClickEvent
import com.renvivo.camera.manual.compose.features.main.models.CameraControlUi
import kotlinx.coroutines.flow.update

/**
 * kind decides how value is cast and applied. A value of the wrong type throws ClassCastException.
 * The camera screen's low-end premium gate (0), discount offer (2) and control selection (3);
 * kind 1 (a library error callback) is in CameraValueHandlerLibrary.kt.
 */
class CameraValueHandler(
    private val kind: Int,
    private val receiver: Any,
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> (receiver as CameraViewModel).onShowPremiumGrid2((value as Boolean))
            2 -> {
                val showOfferDialog = value as Boolean
                val viewModel = receiver as CameraViewModel
                val currentState = viewModel.premiumState.value
                // Only the third field changes. The analytics event is logged only when the offer
                // is being shown, not when it is hidden.
                viewModel.premiumState.value = currentState.copy(third = showOfferDialog)
                if (showOfferDialog) {
                    viewModel.analytics.logEvent(viewModel.application, ClickEvent("show_discount_offer"))
                }
            }
            else -> {
                val id = (value as CameraControlUi).id
                // update retries the lambda if the state changes concurrently. Tapping the already
                // selected id clears the selection, and any other id selects it. Example: with
                // "iso" selected, tapping "iso" clears it and tapping "wb" selects "wb".
                val viewModel = receiver as CameraViewModel
                viewModel.cameraState.update { currentUiState ->
                    when (currentUiState.selectedControlId) {
                        null -> currentUiState.copy(selectedControlId = id)
                        id -> currentUiState.copy(selectedControlId = null)
                        else -> currentUiState.copy(selectedControlId = id)
                    }
                }
            }
        }
    }
}

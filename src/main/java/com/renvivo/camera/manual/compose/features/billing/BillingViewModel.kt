/*
 * Backs the billing screen by exposing product-list state, premium-check state and one-shot
 * purchase events as flows. On creation it starts two coroutines: one loads the products into
 * uiState, and the other collects purchase updates for the life of the ViewModel, acknowledging
 * each purchase and emitting a success or failure event. buy() only launches the Play Billing
 * flow; the purchase outcome comes back through that update stream. onRestore() re-checks premium
 * status and publishes the result into premiumUiState. productId is read only when the product
 * fetch succeeds, so selectProductId affects the preselected plan only if it is called before
 * then.
 */
package com.renvivo.camera.manual.compose.features.billing

import analytics.Analytics
import analytics.BillingPlanSelectedEvent
import analytics.BillingPurchaseClickEvent
import analytics.BillingRestoreClickEvent
import com.renvivo.camera.manual.analytics.Screen
import analytics.PurchaseFailedEvent
import analytics.PurchaseSuccessEvent
import android.app.Activity
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.usecase.AcknowledgePurchaseUseCase
import app.usecase.FetchUseCase
import app.usecase.RefreshUseCase
import app.usecase.RepositoryHolder
import app.usecase.SessionHolder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.renvivo.camera.manual.compose.data.model.BillingProduct
import com.renvivo.camera.manual.compose.models.BillingSingleEvent
import com.renvivo.camera.manual.compose.models.BillingUiState
import com.renvivo.camera.manual.compose.models.PremiumCheckUiState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BillingViewModel(
    val application: Application,
    private val checkPremiumStatusUseCase: FetchUseCase,
    private val getBillingProductsUseCase: RefreshUseCase, // Injected Use Case
    private val launchPurchaseUseCase: RepositoryHolder,    // Injected UseCase
    private val handlePurchaseUpdateUseCase: AcknowledgePurchaseUseCase, // Injected UseCase
    listenToPurchaseUpdatesUseCase: SessionHolder,
    private val analytics: Analytics
) : ViewModel() {

    /**
     * There is no replay, so an event emitted while no collector is subscribed is lost rather than
     * delivered later.
     */
    private val _purchaseEvent = MutableSharedFlow<BillingSingleEvent>()
    val purchaseEvent = _purchaseEvent.asSharedFlow()

    private val _premiumUiState = MutableStateFlow<PremiumCheckUiState>(PremiumCheckUiState.Idle)
    val premiumUiState = _premiumUiState.asStateFlow()

    /**
     * This is matched against the loaded products to choose the initial selectedPlan; if no
     * product matches, selectedPlan is set to null.
     */
    var productId: String = ""

    private val _uiState =
        MutableStateFlow(BillingUiState())
    val uiState: StateFlow<BillingUiState> = _uiState.asStateFlow()

    init {
        // --- 1. Fetch Products on ViewModel Creation via UseCase ---
        viewModelScope.launch {
            // isLoading is cleared on both the success and failure branches, so the loading
            // indicator cannot stay on after the fetch ends.
            _uiState.update { it.copy(isLoading = true) }
            getBillingProductsUseCase.refresh()
                .onSuccess { products ->
                    val selectedProduct = products.find { it.productId == productId }
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            products = products,
                            error = null,
                            selectedPlan = selectedProduct
                        )
                    }
                }.onFailure { error ->
                    _uiState.update {
                        // The error message is kept while the previous products list is left
                        // unchanged, so a failed load leaves whatever list the state already held.
                        it.copy(isLoading = false, error = error.message ?: "Failed to load products.")
                    }
                }
        }

        // --- 2. Observe Purchase Updates via UseCase ---
        viewModelScope.launch {
            // Collection runs until viewModelScope is cancelled, and purchases are acknowledged
            // one after another, so a batch of two purchases produces two separate events in
            // order.
            listenToPurchaseUpdatesUseCase.repository.purchaseUpdates.collect { result ->
                result.onSuccess { purchases ->
                    purchases.forEach { purchase ->
                        handlePurchaseUpdateUseCase.acknowledgePurchase(purchase)
                            .onSuccess {
                                // Acknowledgement was successful
                                _purchaseEvent.emit(BillingSingleEvent.PurchaseSuccess("Purchase successful!"))
                            }.onFailure { e ->
                                _purchaseEvent.emit(BillingSingleEvent.PurchaseFailure(e.message ?: "Failed to process purchase."))
                            }
                    }
                }.onFailure { error ->
                    _purchaseEvent.emit(BillingSingleEvent.PurchaseFailure(error.message ?: "An error occurred during purchase."))
                }
            }
        }
    }

    fun buy(activity: Activity, product: BillingProduct) {
        // The click is logged before any lookup, so it is recorded even when the flow cannot be
        // started.
        analytics.logEvent(application,
            BillingPurchaseClickEvent(
                productId = product.productId,
                price = product.offerPrice ?: ""
            )
        )
        val repository = launchPurchaseUseCase.repository
        // The cache is keyed by productId; a product missing from it cannot be bought here because
        // the billing flow needs the cached product details.
        val productDetails = repository.productCache[product.productId]
        // Null when productCache has no entry for this id; that case falls through to the
        // failure path below.
        val billingResult: BillingResult? = if (productDetails == null) {
            null
        } else {
            // Subscriptions are bought through the token of their first offer
            val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken
            val productDetailsParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
            // One-time products have no subscription offers, so offerToken stays null and the
            // builder is used without a token.
            if (offerToken != null) {
                productDetailsParamsBuilder.setOfferToken(offerToken)
            }
            val productDetailsParams = productDetailsParamsBuilder.build()
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productDetailsParams))
                .build()
            // This call only opens the billing UI and returns a result saying whether it started;
            // the purchase itself is reported later through purchaseUpdates.
            repository.source.billingClient.launchBillingFlow(activity, billingFlowParams)
        }
        // PurchaseSuccessEvent is logged when the flow starts with OK, before the user has
        // completed or cancelled the purchase.
        if (billingResult != null && billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            analytics.logEvent(application,
                PurchaseSuccessEvent(
                    productId = product.productId,
                    price = product.offerPrice ?: ""
                )
            )
            return
        }
        // This path handles both a missing cache entry and a non-OK launch result; it runs in a
        // coroutine because emit is a suspending call.
        viewModelScope.launch {
            // The reason is the billing debug message when a result exists; for a missing cache
            // entry it falls back to the fixed text.
            analytics.logEvent(application,
                PurchaseFailedEvent(
                    productId = product.productId,
                    reason = billingResult?.debugMessage ?: "Could not start purchase flow."
                )
            )
            _purchaseEvent.emit(BillingSingleEvent.PurchaseFailure("Could not start purchase flow."))
        }
    }

    fun onRestore() {
        viewModelScope.launch {
            analytics.logEvent(
                application,
                BillingRestoreClickEvent
            )
            // Loading is set before the delay, so the UI shows progress for at least one second
            // before the check result replaces it.
            _premiumUiState.value = PremiumCheckUiState.Loading

            delay(1000)
            val backendResult = checkPremiumStatusUseCase.fetch()

            // On success, the message and the premium flag from the fetched snapshot are passed to
            // the UI unchanged.
            backendResult.onSuccess { snapshot ->
                _premiumUiState.value = PremiumCheckUiState.Success(snapshot.message, snapshot.isPremium)
            }.onFailure { throwable ->
                _premiumUiState.value = PremiumCheckUiState.Error(throwable.message ?: "Unable to verify purchase")
            }
        }
    }

    fun onScreenShown() =
        analytics.logScreen(Screen.Billing)

    fun selectProduct(product: BillingProduct) {
        // This replaces any plan that was preselected from productId when the products loaded.
        _uiState.update { it.copy(selectedPlan = product) }
        analytics.logEvent(application,
            BillingPlanSelectedEvent(
                productId = product.productId,
                price = product.offerPrice.orEmpty()
            )
        )

    }

    fun selectProductId(productId: String) {
        this.productId = productId
    }

    /**
     * This lets callers overwrite the premium check state directly, for example setting it back to
     * Idle after a result has been shown.
     */
    fun setPremiumUiState(state: PremiumCheckUiState) {
        _premiumUiState.value = state
    }
}

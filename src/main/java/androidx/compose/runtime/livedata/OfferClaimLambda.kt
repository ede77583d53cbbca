package androidx.compose.runtime.livedata

import com.renvivo.camera.manual.compose.domain.model.RemoteConfigUiState

/**
 * One-argument callback whose behaviour is picked by [kind]; the other fields hold the captured values:
 * the discount offer's claim (1). The other kinds (library lambdas, and app lambdas over classes
 * the tree lacks) are in b_2Library.kt.
 */
@Suppress("UNCHECKED_CAST")
class OfferClaimLambda : (Any?) -> Any? {
    /**
     * Selects the branch in invoke.
     */
    @JvmField val kind: Int
    @JvmField val onShowDiscountOffer: Any?
    @JvmField val onPurchaseClick: Any?
    @JvmField val remoteConfigState: Any?

    constructor(kind: Int, onShowDiscountOffer: Any?, onPurchaseClick: Any?, remoteConfigState: Any?) {
        this.kind = kind
        this.onShowDiscountOffer = onShowDiscountOffer
        this.onPurchaseClick = onPurchaseClick
        this.remoteConfigState = remoteConfigState
    }

    /**
     * Each branch casts p1 and the captured fields to its own types, so a mismatched instance
     * fails with ClassCastException here.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            else -> {
                val showDiscountOffer = onShowDiscountOffer as (Any?) -> Any?
                val purchase = onPurchaseClick as (Any?) -> Any?
                val snapshot = remoteConfigState as RemoteConfigUiState
                // Only the cast is checked; the string value itself is ignored.
                p1 as String
                showDiscountOffer(false)
                purchase(snapshot.selectedOffer!!.productId)
                Unit
            }
        }
    }
}

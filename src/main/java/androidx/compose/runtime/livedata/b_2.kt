package androidx.compose.runtime.livedata

import com.renvivo.camera.manual.compose.domain.model.RemoteConfigUiState

/**
 * One-argument callback whose behaviour is picked by [x]; [y], [B] and [C] hold the captured values:
 * the discount offer's claim (1). The other kinds (library lambdas, and app lambdas over classes
 * the tree lacks) are in b_2Library.kt.
 */
@Suppress("UNCHECKED_CAST")
class b_2 : (Any?) -> Any? {
    /**
     * Selects the branch in invoke.
     */
    @JvmField val x: Int
    @JvmField val y: Any?
    @JvmField val B: Any?
    @JvmField val C: Any?

    constructor(x: Int, y: Any?, B: Any?, C: Any?) {
        this.x = x
        this.y = y
        this.B = B
        this.C = C
    }

    /**
     * Each branch casts p1 and the captured fields to its own types, so a mismatched instance
     * fails with ClassCastException here.
     */
    override fun invoke(p1: Any?): Any? {
        return when (x) {
            else -> {
                val onOpenDenyPicker = y as (Any?) -> Any?
                val onOpenFolderPicker = B as (Any?) -> Any?
                val snapshot = C as RemoteConfigUiState
                // Only the cast is checked; the string value itself is ignored.
                p1 as String
                onOpenDenyPicker(false)
                onOpenFolderPicker(snapshot.selectedOffer!!.productId)
                Unit
            }
        }
    }
}

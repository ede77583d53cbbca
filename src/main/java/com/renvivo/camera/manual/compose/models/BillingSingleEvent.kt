/*
 * Sealed set of one-off billing outcomes, each carrying a message for the user.
 */
package com.renvivo.camera.manual.compose.models

sealed class BillingSingleEvent {

    data class PurchaseSuccess(val message: String) : BillingSingleEvent()

    data class PurchaseFailure(val message: String) : BillingSingleEvent()

}

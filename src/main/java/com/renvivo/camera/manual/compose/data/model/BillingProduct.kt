/*
 * Holds one billing product's text, prices, type and offer token. It is highlighted by default
 * only when its ID is "sub_yearly", and toString gives its JSON.
 */
package com.renvivo.camera.manual.compose.data.model

import com.google.gson.Gson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BillingProduct(
    val productId: String,
    val name: String? = "",
    val title: String? = "",
    val description: String? = "",
    val offerPrice: String? = "",
    val basePrice: String? = "",
    val productType: String,
    val offerToken: String?,
    var isPurchased: Boolean = false,
    var isHighlighted: Boolean = (productId == "sub_yearly"),
) {
    override fun toString(): String {
       return Gson().toJson(this)
    }
}

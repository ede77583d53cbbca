/*
 * Describes a promotional offer parsed from JSON, annotated for both Gson and a Moshi-generated
 * adapter. Each field has a default, so a bare instance holds empty strings and zeros.
 */
package com.renvivo.camera.manual.compose.data.model

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RemoteOffer(
    @SerializedName("productId")
    val productId: String = "",

    @SerializedName("name")
    val name: String = "",

    @SerializedName("title")
    val title: String = "",

    @SerializedName("offer_cta_text")
    val offerCtaText: String = "",

    @SerializedName("price")
    val price: Float = 0f,

    @SerializedName("discount_percent")
    val discountPercent: Int = 0,

    @SerializedName(
        "offer_end_time_millis"
    )
    val offerEndTimeMillis: Long = 0L
) {
    /**
     * Logs the offer as Gson JSON, showing the serialized keys such as discount_percent.
     */
    override fun toString(): String = Gson().toJson(this)

}

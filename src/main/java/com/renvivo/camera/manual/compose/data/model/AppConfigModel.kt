/*
 * Holds remote app configuration: upgrade prompt text, version info, billing product IDs and offer
 * settings, with a default for each field. It converts to and from JSON through one shared Gson
 * instance. parseBillingConfig reads JSON and then restores defaults for strings and lists that
 * came back null or empty.
 */
package com.renvivo.camera.manual.compose.data.model

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

@Keep
internal val appConfigGson = Gson()

@Keep
@JsonClass(generateAdapter = true)
data class AppConfigModel(

    @SerializedName("status_upgrade")
    val statusUpgrade: Int = 0,

    @SerializedName("version_code")
    val versionCode: Int = 1,

    @SerializedName("version_name")
    val versionName: String = "1.0.0",

    @SerializedName("app_message")
    val appMessage: String = "New update available",

    @SerializedName("upgrade_title")
    val upgradeTitle: String = "A Fresh Update Just Landed! Update now!",

    @SerializedName("upgrade_message")
    val upgradeMessage: String =
        "We’ve made things better for you — faster, smoother, and more fun. Update now!",

    @SerializedName("billing_product_ids_inapp")
    val productIdsInApp: List<String> = emptyList(),

    @SerializedName("billing_product_ids_subs")
    val productIdsSubs: List<String> = emptyList(),
    @SerializedName("enable_offers")
    val enableOffers: Boolean = false,
    @SerializedName("selected_offers")
    val selectedOffer: RemoteOffer? = null
) {
    // Goes through JSON, so the keys are the serialized names, such as "version_code", and Gson
    // reads numbers back as Double: versionCode 1 becomes 1.0.
    fun toMap(): Map<String, Any?> {
        val json = appConfigGson.toJson(this)
        return appConfigGson.fromJson(json, object : TypeToken<Map<String, Any?>>() {}.type)
    }

    // Gives the same JSON as billingToJson.
    override fun toString(): String = appConfigGson.toJson(this)
}


@Keep
fun billingToJson(model: AppConfigModel): String {
    return appConfigGson.toJson(model)
}

/**
 * Gson returns null for empty input, which gives a null result here; malformed JSON makes Gson
 * throw.
 */
@Keep
fun parseBillingConfig(jsonString: String): AppConfigModel? {
    // Gson may leave fields null, so every string and list falls back to its default
    return appConfigGson.fromJson<AppConfigModel>(
        jsonString,
        object : TypeToken<AppConfigModel>() {}.type
    )?.let {
        // Fields with non-null Kotlin types can still be null after Gson fills them, so each one
        // is guarded: versionName "" or null becomes "1.0.0". statusUpgrade, versionCode,
        // enableOffers and selectedOffer are kept as parsed.
        it.copy(
            appMessage = it.appMessage?.ifEmpty { "New update available" } ?: "New update available",
            upgradeTitle = it.upgradeTitle?.ifEmpty { "A Fresh Update Just Landed! Update now!" }
                ?: "A Fresh Update Just Landed! Update now!",
            upgradeMessage = it.upgradeMessage?.ifEmpty {
                "We’ve made things better for you — faster, smoother, and more fun. Update now!"
            } ?: "We’ve made things better for you — faster, smoother, and more fun. Update now!",
            versionName = if (it.versionName.isNullOrEmpty()) "1.0.0" else it.versionName,
            productIdsInApp = it.productIdsInApp ?: emptyList(),
            productIdsSubs = it.productIdsSubs ?: emptyList()
        )
    }
}

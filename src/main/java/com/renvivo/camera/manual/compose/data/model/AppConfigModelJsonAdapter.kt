/*
 * Moshi adapter converting AppConfigModel to and from a JSON object with snake_case keys. fromJson
 * matches each key to its index in options, reads the value through a per-type delegate, clears
 * that field's bit in mask0, and skips unknown keys. When all ten fields were seen it calls the
 * primary constructor. Otherwise it passes the mask to the Kotlin synthetic defaults constructor,
 * looked up once by reflection and cached in constructorRef, so absent fields take their declared
 * defaults. toJson writes every field under the same keys and in the same order.
 */
package com.renvivo.camera.manual.compose.data.model

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

@StabilityInferred(parameters = 0)
class AppConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<AppConfigModel>() {
    /**
     * Key order fixes the index selectName returns, and the when branches and mask bit positions
     * depend on it. Inserting a key here shifts every later branch and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status_upgrade", "version_code", "version_name",
            "app_message", "upgrade_title", "upgrade_message", "billing_product_ids_inapp",
            "billing_product_ids_subs", "enable_offers", "selected_offers")

    /**
     * One Int delegate serves both statusUpgrade and versionCode; the trailing name only labels
     * this lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "statusUpgrade")

    /**
     * Shared by the four non-null string fields; a JSON null read through it becomes an
     * unexpectedNull error in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "versionName")

    /**
     * Built from a parameterized List<String> type so the element adapter resolves; both product
     * id lists use it.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "productIdsInApp")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "enableOffers")

    /**
     * The only nullable delegate: selected_offers may be JSON null and is stored without a check.
     */
    private val nullableRemoteOfferAdapter: JsonAdapter<RemoteOffer?> =
            moshi.adapter<RemoteOffer?>(RemoteOffer::class.java, emptySet(), "selectedOffer")

    /**
     * Volatile so a constructor found on one thread is seen by others; a race only repeats the
     * reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AppConfigModel>? = null

    public override fun fromJson(reader: JsonReader): AppConfigModel? {
        // The zero, false and null starting values only fill the reflective call; mask0, not these
        // values, decides which defaults apply.
        var statusUpgrade: Int? = 0
        var versionCode: Int? = 0
        var versionName: String? = null
        var appMessage: String? = null
        var upgradeTitle: String? = null
        var upgradeMessage: String? = null
        var productIdsInApp: List<String>? = null
        var productIdsSubs: List<String>? = null
        var enableOffers: Boolean? = false
        var selectedOffer: RemoteOffer? = null
        // All ones means no key has been read yet, and reading key i clears bit i. For example,
        // reading only version_code clears bit 1, giving 0xfffffffd.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // The unknown name and its whole value are consumed so the reader stays
                    // positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present but holds null is an error. An absent key, by
                    // contrast, falls back to the default.
                    statusUpgrade = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusUpgrade", "status_upgrade", reader)
                    // $mask = $mask and (1 shl 0).inv()
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    versionCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionCode", "version_code", reader)
                    // $mask = $mask and (1 shl 1).inv()
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    versionName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("versionName", "version_name", reader)
                    // $mask = $mask and (1 shl 2).inv()
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    appMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appMessage", "app_message", reader)
                    // $mask = $mask and (1 shl 3).inv()
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    upgradeTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upgradeTitle", "upgrade_title", reader)
                    // $mask = $mask and (1 shl 4).inv()
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    upgradeMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("upgradeMessage", "upgrade_message", reader)
                    // $mask = $mask and (1 shl 5).inv()
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    productIdsInApp = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productIdsInApp", "billing_product_ids_inapp", reader)
                    // $mask = $mask and (1 shl 6).inv()
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    productIdsSubs = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productIdsSubs", "billing_product_ids_subs", reader)
                    // $mask = $mask and (1 shl 7).inv()
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    enableOffers = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enableOffers", "enable_offers", reader)
                    // $mask = $mask and (1 shl 8).inv()
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    // No null check here: a JSON null is stored and still clears bit 9, so the
                    // null overrides the default.
                    selectedOffer = nullableRemoteOfferAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 9).inv()
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 is all ones with bits 0 through 9 cleared, which means all ten keys appeared.
        // Each non-null variable was then assigned, so the !! calls below hold.
        return if (mask0 == 0xfffffc00.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            AppConfigModel(
                statusUpgrade!!,
                versionCode!!,
                versionName!!,
                appMessage!!,
                upgradeTitle!!,
                upgradeMessage!!,
                productIdsInApp!!,
                productIdsSubs!!,
                enableOffers!!,
                selectedOffer
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST") val localConstructor = this.constructorRef ?:
                AppConfigModel::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, String::class.java, List::class.java, List::class.java,
                Boolean::class.javaPrimitiveType, RemoteOffer::class.java,
                Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                    // Caches the constructor so later partial payloads skip
                    // getDeclaredConstructor.
                    this.constructorRef = it
                }
            // Passes the values, then mask0 and a null marker; the synthetic constructor uses the
            // default for each parameter whose bit is still set. For example, a payload lacking
            // enable_offers leaves bit 8 set, so enableOffers gets its default rather than the
            // false passed here.
            localConstructor.newInstance(
                statusUpgrade,
                versionCode,
                versionName,
                appMessage,
                upgradeTitle,
                upgradeMessage,
                productIdsInApp,
                productIdsSubs,
                enableOffers,
                selectedOffer,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: AppConfigModel?) {
        // Null input is refused; a caller that needs null output must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all ten keys in options order; a null selectedOffer goes through the nullable
        // delegate.
        writer.beginObject()
        writer.name("status_upgrade")
        intAdapter.toJson(writer, value.statusUpgrade)
        writer.name("version_code")
        intAdapter.toJson(writer, value.versionCode)
        writer.name("version_name")
        stringAdapter.toJson(writer, value.versionName)
        writer.name("app_message")
        stringAdapter.toJson(writer, value.appMessage)
        writer.name("upgrade_title")
        stringAdapter.toJson(writer, value.upgradeTitle)
        writer.name("upgrade_message")
        stringAdapter.toJson(writer, value.upgradeMessage)
        writer.name("billing_product_ids_inapp")
        listOfStringAdapter.toJson(writer, value.productIdsInApp)
        writer.name("billing_product_ids_subs")
        listOfStringAdapter.toJson(writer, value.productIdsSubs)
        writer.name("enable_offers")
        booleanAdapter.toJson(writer, value.enableOffers)
        writer.name("selected_offers")
        nullableRemoteOfferAdapter.toJson(writer, value.selectedOffer)
        writer.endObject()
    }

    /**
     * Capacity 36 equals the result's length: 21 characters for "GeneratedJsonAdapter(", 14 for
     * "AppConfigModel" and 1 for ")".
     */
    public override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("AppConfigModel").append(')')
    }
}

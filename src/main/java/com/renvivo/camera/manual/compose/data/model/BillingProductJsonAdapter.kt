/*
 * Moshi adapter converting BillingProduct to and from a JSON object whose keys match the property
 * names. While reading, mask0 records which defaulted fields appeared. productId and productType
 * are required and never touch the mask, and offerToken is read as nullable, also without a bit.
 * If every defaulted field was seen the primary constructor runs; otherwise the cached synthetic
 * defaults constructor fills the gaps. A missing required key raises missingProperty on either
 * path, and toJson writes all ten fields in options order.
 */
package com.renvivo.camera.manual.compose.data.model

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

@StabilityInferred(parameters = 0)
class BillingProductJsonAdapter(moshi: Moshi) : JsonAdapter<BillingProduct>() {
    /**
     * The index order drives the when branches below, and for defaulted fields bit i in mask0
     * corresponds to index i.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "name", "title", "description",
            "offerPrice", "basePrice", "productType", "offerToken", "isPurchased", "isHighlighted")

    /**
     * Non-null delegate for productId and productType; the trailing name only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "productId")

    /**
     * Nullable delegate for the six optional text fields; JSON null is accepted as is.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "name")

    /**
     * Shared by both flags; a JSON null read through it is reported as unexpectedNull.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "isPurchased")

    /**
     * Filled on the first partial payload; volatile so other threads see it, and a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BillingProduct>? = null

    public override fun fromJson(reader: JsonReader): BillingProduct? {
        var productId: String? = null
        var name: String? = null
        var title: String? = null
        var description: String? = null
        var offerPrice: String? = null
        var basePrice: String? = null
        var productType: String? = null
        var offerToken: String? = null
        // false is only a placeholder for the reflective call; when the field's bit stays set, the
        // real default replaces it.
        var isPurchased: Boolean? = false
        var isHighlighted: Boolean? = false
        // Starts as all ones. Only bits 1 to 5, 8 and 9 are ever cleared, matching the fields read
        // through masked branches.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Required, with no mask bit. An explicit null throws here, and an absent key is
                // caught after the loop by missingProperty.
                0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
                1 -> {
                    // Nullable and defaulted: a JSON null is kept and clears bit 1, so it
                    // overrides the default.
                    name = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 1).inv()
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 2).inv()
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 3).inv()
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    offerPrice = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 4).inv()
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    basePrice = nullableStringAdapter.fromJson(reader)
                    // $mask = $mask and (1 shl 5).inv()
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                // Required in the same way as productId: a null throws here, and absence is
                // checked after the loop.
                6 -> productType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productType", "productType", reader)
                // No mask bit: offerToken is passed on exactly as read, which is null when the key
                // is absent or null.
                7 -> offerToken = nullableStringAdapter.fromJson(reader)
                8 -> {
                    isPurchased = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPurchased", "isPurchased", reader)
                    // $mask = $mask and (1 shl 8).inv()
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    isHighlighted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isHighlighted", "isHighlighted", reader)
                    // $mask = $mask and (1 shl 9).inv()
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffcc1 is all ones with bits 1 to 5, 8 and 9 cleared; bits 0, 6 and 7 stay set
        // because their fields never change the mask. For example, a payload without isHighlighted
        // keeps bit 9 set, giving 0xfffffec1, which takes the reflective path.
        return if (mask0 == 0xfffffcc1.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            BillingProduct(
                productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
                name = name,
                title = title,
                description = description,
                offerPrice = offerPrice,
                basePrice = basePrice,
                productType = productType ?: throw Util.missingProperty("productType", "productType", reader),
                offerToken = offerToken,
                isPurchased = isPurchased!!,
                isHighlighted = isHighlighted!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST") val localConstructor = this.constructorRef ?:
                BillingProduct::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                    // Stored so later calls skip getDeclaredConstructor.
                    this.constructorRef = it
                }
            // Required fields are checked again here, so a missing one fails before any reflective
            // call. The mask tells the synthetic constructor which defaults to apply.
            localConstructor.newInstance(
                productId ?: throw Util.missingProperty("productId", "productId", reader),
                name,
                title,
                description,
                offerPrice,
                basePrice,
                productType ?: throw Util.missingProperty("productType", "productType", reader),
                offerToken,
                isPurchased,
                isHighlighted,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: BillingProduct?) {
        // Null input is refused; wrap the adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all ten keys under the same names fromJson reads; null optional fields go through
        // the nullable delegate.
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("offerPrice")
        nullableStringAdapter.toJson(writer, value.offerPrice)
        writer.name("basePrice")
        nullableStringAdapter.toJson(writer, value.basePrice)
        writer.name("productType")
        stringAdapter.toJson(writer, value.productType)
        writer.name("offerToken")
        nullableStringAdapter.toJson(writer, value.offerToken)
        writer.name("isPurchased")
        booleanAdapter.toJson(writer, value.isPurchased)
        writer.name("isHighlighted")
        booleanAdapter.toJson(writer, value.isHighlighted)
        writer.endObject()
    }

    /**
     * Capacity 36 is 21 characters for "GeneratedJsonAdapter(" plus 14 for "BillingProduct" plus 1
     * for ")".
     */
    public override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("BillingProduct").append(')')
    }
}

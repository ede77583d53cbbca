/*
 * Moshi adapter converting RemoteOffer to and from JSON with mixed camelCase and snake_case keys.
 * Each of the seven fields is non-null and tracked by its own mask bit, so fromJson accepts any
 * subset of keys but rejects an explicit JSON null. With all seven present it calls the primary
 * constructor; with any missing it uses the cached synthetic defaults constructor and the mask.
 * toJson always writes all seven keys.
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
class RemoteOfferJsonAdapter(moshi: Moshi) : JsonAdapter<RemoteOffer>() {
    /**
     * The index order matches bit positions 0 to 6 in mask0, so reordering keys would move bits
     * too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("productId", "name", "title", "offer_cta_text",
            "price", "discount_percent", "offer_end_time_millis")

    /**
     * Serves all four text fields; the trailing name only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "productId")

    /**
     * price, discount_percent and offer_end_time_millis each get a primitive delegate matching
     * their Kotlin type.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter<Float>(Float::class.java,
            emptySet(), "price")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "discountPercent")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
            "offerEndTimeMillis")

    /**
     * Filled on the first partial payload and reused afterwards; volatile so other threads see it.
     */
    @Volatile
    private var constructorRef: Constructor<RemoteOffer>? = null

    public override fun fromJson(reader: JsonReader): RemoteOffer? {
        var productId: String? = null
        var name: String? = null
        var title: String? = null
        var offerCtaText: String? = null
        // The zero placeholders only fill the reflective call; set mask bits make the constructor
        // use defaults instead.
        var price: Float? = 0.0f
        var discountPercent: Int? = 0
        var offerEndTimeMillis: Long? = 0L
        // Starts as all ones, and reading key i clears bit i.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws here; only an absent key falls back to a default.
                    productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
                    // $mask = $mask and (1 shl 0).inv()
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    // $mask = $mask and (1 shl 1).inv()
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                    // $mask = $mask and (1 shl 2).inv()
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    offerCtaText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offerCtaText", "offer_cta_text", reader)
                    // $mask = $mask and (1 shl 3).inv()
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    price = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                    // $mask = $mask and (1 shl 4).inv()
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    discountPercent = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("discountPercent", "discount_percent", reader)
                    // $mask = $mask and (1 shl 5).inv()
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    // A Long delegate, so millisecond values beyond Int range parse without
                    // overflow.
                    offerEndTimeMillis = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("offerEndTimeMillis", "offer_end_time_millis", reader)
                    // $mask = $mask and (1 shl 6).inv()
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 has exactly bits 0 to 6 cleared, meaning all seven keys were read. For
        // example, a missing discount_percent leaves bit 5 set, giving 0xffffffa0, so the
        // reflective path runs.
        return if (mask0 == 0xffffff80.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            RemoteOffer(
                productId!!,
                name!!,
                title!!,
                offerCtaText!!,
                price!!,
                discountPercent!!,
                offerEndTimeMillis!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST") val localConstructor = this.constructorRef ?:
                RemoteOffer::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, String::class.java, Float::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java).also {
                    // Caches the constructor so later calls skip reflection.
                    this.constructorRef = it
                }
            // Nulls and zero placeholders for missing fields are passed along, and each still-set
            // bit in mask0 makes the constructor substitute that field's default.
            localConstructor.newInstance(
                productId,
                name,
                title,
                offerCtaText,
                price,
                discountPercent,
                offerEndTimeMillis,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value: RemoteOffer?) {
        // Null input is refused; use nullSafe() to emit null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are written in options order, so every field appears in the output.
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("offer_cta_text")
        stringAdapter.toJson(writer, value.offerCtaText)
        writer.name("price")
        floatAdapter.toJson(writer, value.price)
        writer.name("discount_percent")
        intAdapter.toJson(writer, value.discountPercent)
        writer.name("offer_end_time_millis")
        longAdapter.toJson(writer, value.offerEndTimeMillis)
        writer.endObject()
    }

    /**
     * Capacity 33 is 21 characters for "GeneratedJsonAdapter(" plus 11 for "RemoteOffer" plus 1
     * for ")".
     */
    public override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("RemoteOffer").append(')')
    }
}

/*
 * Reads and writes SendWebsiteUrlRequest as a JSON object with a single websiteUrl key. fromJson
 * uses one mask bit to track whether the key appeared. If it did, the constructor is called
 * directly; otherwise the cached defaults constructor supplies the declared default. toJson always
 * writes the one key.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.collections.emptySet

class SendWebsiteUrlRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendWebsiteUrlRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("websiteUrl")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "websiteUrl")

    @Volatile
    private var constructorRef: Constructor<SendWebsiteUrlRequest>? = null

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SendWebsiteUrlRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): SendWebsiteUrlRequest {
        var websiteUrl: String? = null
        // -1 means no key has been seen yet. Reading websiteUrl, even as JSON null, clears bit 0.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    websiteUrl = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
            }
        }
        reader.endObject()
        // Example: {"websiteUrl":null} ends with mask 0xFFFFFFFE and constructs directly with
        // null. {} keeps the mask at -1, so the reflective path passes -1 and the constructor
        // applies the default for websiteUrl.
        if (mask0 == 0xFFFFFFFE.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return SendWebsiteUrlRequest(
                websiteUrl = websiteUrl
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<SendWebsiteUrlRequest> = this.constructorRef ?:
                    SendWebsiteUrlRequest::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // The arguments follow the looked-up signature: the value, then the mask, then null
            // for the marker-typed parameter.
            return localConstructor.newInstance(
                websiteUrl,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SendWebsiteUrlRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("websiteUrl")
        nullableStringAdapter.toJson(writer, value_.websiteUrl)
        writer.endObject()
    }
}

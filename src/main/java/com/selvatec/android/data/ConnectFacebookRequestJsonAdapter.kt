/*
 * Converts a ConnectFacebookRequest to and from JSON, where accessToken is required and pageId may
 * be absent or null. While reading, a bit mask records whether pageId was present. If it was
 * present, the adapter calls the plain constructor. If it was absent, the adapter calls a
 * reflective constructor that takes the mask, so the class's own default applies. Writing always
 * emits both keys.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ConnectFacebookRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConnectFacebookRequest>() {
    /**
     * Index 0 is accessToken and index 1 is pageId, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "pageId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "token")

    /**
     * Nullable, so an explicit JSON null for pageId is accepted and not thrown.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "pageId")

    /**
     * Caches the reflective constructor after the first lookup. Volatile makes the cached value
     * visible to other threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ConnectFacebookRequest>? = null

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ConnectFacebookRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): ConnectFacebookRequest {
        var token: String? = null
        var pageId: String? = null
        reader.beginObject()
        // All bits start set. Bit 1 stands for pageId and is cleared when its key is read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                    "accessToken", reader)
                1 -> {
                    pageId = nullableStringAdapter.fromJson(reader)
                    // Example: -1 and 0xfffffffd gives 0xfffffffd, marking pageId as supplied even
                    // when its value was a JSON null.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the mask equals 0xfffffffd, pageId was present, so the plain constructor gets the
        // value that was read. Otherwise the mask is still -1.
        if (mask0 == 0xfffffffd.toInt()) {
            return ConnectFacebookRequest(
                token = token ?: throw Util.missingProperty("token", "accessToken", reader),
                pageId = pageId
            )
        }
        // This constructor takes the two fields, an int mask and a marker argument, and the
        // still-set bit tells it to use pageId's default.
        val localConstructor = this.constructorRef ?:
        ConnectFacebookRequest::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // The token is still checked first, and null is passed in the marker slot.
        return localConstructor.newInstance(
            token ?: throw Util.missingProperty("token", "accessToken", reader),
            pageId,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConnectFacebookRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.token)
        writer.name("pageId")
        nullableStringAdapter.toJson(writer, value_.pageId)
        writer.endObject()
    }
}

/*
 * Converts a ConnectInstagramRequest to and from a JSON object whose only key, accessToken, is
 * required and non-null. Reading ignores unknown keys and builds the request after the object
 * closes.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ConnectInstagramRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ConnectInstagramRequest>() {
    /**
     * Index 0 is the only match, and any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "token")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ConnectInstagramRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): ConnectInstagramRequest {
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null token throws unexpectedNull, and a repeated key keeps the last
                // value.
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                    "accessToken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped whole, name and value, so the reader stays aligned.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws missingProperty when accessToken never appeared.
        return ConnectInstagramRequest(
            token = token ?: throw Util.missingProperty("token", "accessToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConnectInstagramRequest?) {
        // A null top-level value is rejected, and the message points to nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}

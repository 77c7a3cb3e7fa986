/*
 * Converts a ConnectTikTokRequest to and from a JSON object holding two strings, "openId" and
 * "accessToken", with Moshi. fromJson reads the object's names one at a time and matches each
 * against a prebuilt options table. It keeps both values in locals and builds the request only
 * after the object is closed. toJson writes the same two names in a fixed order. Both fields share
 * one String adapter, taken from the Moshi instance at construction. Unknown keys are skipped, and
 * a null or absent value raises the exception built by Moshi's Util.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConnectTikTokRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ConnectTikTokRequest>() {
    /**
     * selectName returns each name's position in this table (0 for "openId", 1 for "accessToken")
     * or -1 for any other name, so this order must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("openId", "accessToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "openId")

    override fun toString(): String {
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("ConnectTikTokRequest").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ConnectTikTokRequest {
        reader.beginObject()
        var openId: String? = null
        var token: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key's name and value are both consumed, so extra fields in the
                    // payload do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    openId = stringAdapter.fromJson(reader)
                    if (openId == null)
                        throw Util.unexpectedNull("openId", "openId", reader)
                }
                1 -> {
                    token = stringAdapter.fromJson(reader)
                    if (token == null)
                        // The JSON key "accessToken" fills the property token, so the error names
                        // both.
                        throw Util.unexpectedNull("token", "accessToken", reader)
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject. A key that was present with a null value has
        // already failed as unexpectedNull; a key that never appeared fails here as
        // missingProperty.
        if (openId == null)
            throw Util.missingProperty("openId", "openId", reader)
        if (token == null)
            throw Util.missingProperty("token", "accessToken", reader)
        return ConnectTikTokRequest(openId, token)
    }

    override fun toJson(writer: JsonWriter, value_: ConnectTikTokRequest?) {
        // A null value throws NullPointerException instead of writing JSON null, so nullable use
        // needs the nullSafe() wrapper.
        if (!(value_ == null))
            writer.beginObject()
        else
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.name("openId")
        stringAdapter.toJson(writer, value_.openId)
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}

/*
 * Converts a ConnectTwitterRequest to and from a JSON object with the single string key
 * "twitterProfileUri", using a String adapter taken from Moshi. fromJson keeps the value in a
 * local while it scans the object and constructs the request only after endObject. It fails on a
 * null value or a missing key. toJson writes the one field and rejects a null request.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConnectTwitterRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ConnectTwitterRequest>() {
    /**
     * The only match is index 0; every other name comes back as -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("twitterProfileUri")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "twitterProfileUri")

    override fun toString(): String {
        return buildString(43) {
            append("GeneratedJsonAdapter(").append("ConnectTwitterRequest").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ConnectTwitterRequest {
        reader.beginObject()
        var twitterProfileUri: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unrecognised keys are dropped together with their values.
                    reader.skipValue()
                }
                0 -> {
                    twitterProfileUri = stringAdapter.fromJson(reader)
                    if (twitterProfileUri == null)
                        throw Util.unexpectedNull("twitterProfileUri", "twitterProfileUri", reader)
                }
            }
        }
        reader.endObject()
        // An absent key ends up here. A present but null value has already thrown unexpectedNull.
        if (twitterProfileUri == null)
            throw Util.missingProperty("twitterProfileUri", "twitterProfileUri", reader)
        return ConnectTwitterRequest(twitterProfileUri)
    }

    override fun toJson(writer: JsonWriter, value_: ConnectTwitterRequest?) {
        // Null input throws, so callers must wrap this adapter with nullSafe() to allow null.
        if (!(value_ == null))
            writer.beginObject()
        else
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.name("twitterProfileUri")
        stringAdapter.toJson(writer, value_.twitterProfileUri)
        writer.endObject()
    }
}

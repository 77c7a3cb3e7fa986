/*
 * Converts GoogleDtoConnect to and from a JSON object with one "token" string field, and hands the
 * string itself to Moshi's String adapter. Writing rejects a null value, and reading ignores
 * unknown keys but requires the token.
 */
package com.selvatec.android.data.googleAuth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoogleDtoConnectJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GoogleDtoConnect>() {

    /**
     * This lets selectName return 0 for "token" and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("token")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "idToken")

    override fun toJson(writer: JsonWriter, value: GoogleDtoConnect?) {
        if (value == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.idToken)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): GoogleDtoConnect {
        var idToken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under "token" fails at once instead of leaving idToken unset.
                0 -> idToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("idToken", "token", reader)
                -1 -> {
                    // Both the name and its value must be skipped, or the reader would fall out of
                    // step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If no "token" key appeared, reading fails because there is no default.
        if (idToken == null)
            throw Util.missingProperty("idToken", "token", reader)

        return GoogleDtoConnect(idToken)
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(GoogleDtoConnect)"
}

/*
 * Moshi adapter that turns FlowRepostDetailsDto into a one-key JSON object and back. Reading
 * ignores every key except citizenUsername and returns null for that field when the key is absent.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FlowRepostDetailsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FlowRepostDetailsDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("citizenUsername")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "citizenUsername")

    override fun toJson(writer: JsonWriter, value_: FlowRepostDetailsDto?) {
        // Throws rather than writing a JSON null for the whole object.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("citizenUsername")
        nullableStringAdapter.toJson(writer, value_.citizenUsername)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(42) {
                append("GeneratedJsonAdapter(").append("FlowRepostDetailsDto")
                append(')')
            }

    override fun fromJson(reader: JsonReader): FlowRepostDetailsDto {
        var citizenUsername: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the input repeats citizenUsername, the last value read wins.
                0 -> citizenUsername = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // This is reached only after hasNext reports no more keys, so the closing brace is the
        // next token.
        reader.endObject()
        return FlowRepostDetailsDto(
                citizenUsername = citizenUsername
                )
    }
}

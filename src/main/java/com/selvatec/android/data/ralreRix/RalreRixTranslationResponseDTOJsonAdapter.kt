/*
 * Moshi adapter for RalreRixTranslationResponseDTO, built the same way as the request adapter.
 * toJson writes translatedText and then inputLanguageTranslated inside one object. fromJson scans
 * the object one key at a time, so the keys may arrive in any order, and a missing key or a JSON
 * null leaves its field null.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RalreRixTranslationResponseDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RalreRixTranslationResponseDTO>() {
    /**
     * Positions 0 and 1 are what the when in fromJson matches, so reordering these names means
     * reordering its branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("translatedText",
            "inputLanguageTranslated")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "translatedText")

    override fun toJson(writer: JsonWriter, value_: RalreRixTranslationResponseDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("translatedText")
        nullableStringAdapter.toJson(writer, value_.translatedText)
        writer.name("inputLanguageTranslated")
        nullableStringAdapter.toJson(writer, value_.inputLanguageTranslated)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(52) {
                append("GeneratedJsonAdapter(").append("RalreRixTranslationResponseDTO")
                append(')')
            }

    override fun fromJson(reader: JsonReader): RalreRixTranslationResponseDTO {
        var translatedText: String? = null
        var inputLanguageTranslated: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> translatedText = nullableStringAdapter.fromJson(reader)
                1 -> inputLanguageTranslated = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RalreRixTranslationResponseDTO(
                translatedText = translatedText,
                inputLanguageTranslated = inputLanguageTranslated
                )
    }
}

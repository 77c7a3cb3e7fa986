/*
 * Moshi adapter that turns RalreRixTranslationDTO into a JSON object with keys ralreRixId and
 * targetLanguage, and back. Writing always emits both keys in that order. Reading accepts the keys
 * in any order, skips unknown keys and leaves absent ones null.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RalreRixTranslationDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RalreRixTranslationDTO>() {
    /**
     * The order of these names must match the when branches in fromJson: selectName returns 0 for
     * ralreRixId, 1 for targetLanguage and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ralreRixId",
            "targetLanguage")

    /**
     * One adapter serves both fields because both are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "ralreRixId")

    override fun toJson(writer: JsonWriter, value_: RalreRixTranslationDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ralreRixId")
        nullableStringAdapter.toJson(writer, value_.ralreRixId)
        writer.name("targetLanguage")
        nullableStringAdapter.toJson(writer, value_.targetLanguage)
        writer.endObject()
    }

    override fun toString(): String =
            buildString(44) {
                append("GeneratedJsonAdapter(").append("RalreRixTranslationDTO")
                append(')')
            }

    override fun fromJson(reader: JsonReader): RalreRixTranslationDTO {
        var ralreRixId: String? = null
        var targetLanguage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the input repeats a key, the later value overwrites the earlier one.
                0 -> ralreRixId = nullableStringAdapter.fromJson(reader)
                1 -> targetLanguage = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RalreRixTranslationDTO(
                ralreRixId = ralreRixId,
                targetLanguage = targetLanguage
                )
    }
}

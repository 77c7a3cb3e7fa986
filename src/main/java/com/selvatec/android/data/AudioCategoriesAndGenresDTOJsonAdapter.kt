/*
 * Reads and writes AudioCategoriesAndGenresDTO as a JSON object with optional genres and
 * categories arrays, using one shared list adapter for both keys. Neither field is required, so
 * reading never fails for a missing or null key, and unknown keys are skipped.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AudioCategoriesAndGenresDTOJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AudioCategoriesAndGenresDTO>() {
    /**
     * Position 0 maps to genres and position 1 to categories in fromJson's branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("genres", "categories")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "genres")

    /**
     * Capacity 49 matches the label length: 21 + 27 + 1.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("AudioCategoriesAndGenresDTO").append(')') }

    override fun fromJson(reader: JsonReader): AudioCategoriesAndGenresDTO {
        var genres: List<String>? = null
        var categories: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> genres = nullableListOfStringAdapter.fromJson(reader)
                1 -> categories = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the input leaves its list null, so an empty object yields both fields
        // null.
        return AudioCategoriesAndGenresDTO(genres, categories)
    }

    /**
     * Unlike reading, a null value throws here; writing null needs a nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: AudioCategoriesAndGenresDTO?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("genres")
        nullableListOfStringAdapter.toJson(writer, value_.genres)
        writer.name("categories")
        nullableListOfStringAdapter.toJson(writer, value_.categories)
        writer.endObject()
    }
}

/*
 * Reads and writes the passions DTO as a JSON object whose only key, passions, holds an array of
 * strings. The array is handed to a List adapter that Moshi builds from a parameterized type.
 * Reading skips unknown keys, and toJson throws when given a null DTO instead of writing anything.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class InfluencerProfileDto_PassionsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InfluencerProfileDto.PassionsDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("passions")

    /**
     * Types.newParameterizedType is needed because List::class.java alone carries no String
     * element type for Moshi to resolve.
     */
    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "passions")

    override fun toString(): String = buildString(54) { append("GeneratedJsonAdapter(").append("InfluencerProfileDto.PassionsDto").append(')') }

    override fun fromJson(reader: JsonReader): InfluencerProfileDto.PassionsDto {
        var passions: List<String?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The whole array is read here in one call; each element goes through the list
                // adapter.
                0 -> passions = this.nullableListOfNullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Without a passions key the DTO gets null, not an empty list.
        return InfluencerProfileDto.PassionsDto(passions = passions)
    }

    override fun toJson(writer: JsonWriter, value: InfluencerProfileDto.PassionsDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("passions")
        this.nullableListOfNullableStringAdapter.toJson(writer, value.passions)
        writer.endObject()
    }
}

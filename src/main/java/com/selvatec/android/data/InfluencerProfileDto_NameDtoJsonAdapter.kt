/*
 * Converts NameDto to and from a JSON object with a single "name" key. Reading matches keys
 * against the options table, skips the rest and leaves name null when the key is absent. Writing
 * always emits the key.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi JsonAdapter for [InfluencerProfileDto.NameDto].
 */
class InfluencerProfileDto_NameDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InfluencerProfileDto.NameDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "name")

    /**
     * 50 = 21 + 28 for the type name + 1, the exact length.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("InfluencerProfileDto.NameDto").append(')')
    }

    override fun fromJson(reader: JsonReader): InfluencerProfileDto.NameDto {
        reader.beginObject()
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A later duplicate "name" key overwrites an earlier one.
                0 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return InfluencerProfileDto.NameDto(
            name = name,
        )
    }

    override fun toJson(writer: JsonWriter, dto: InfluencerProfileDto.NameDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, dto.name)
        writer.endObject()
    }
}

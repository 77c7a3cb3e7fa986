/*
 * Converts GenderDto to and from a JSON object with one "gender" key, read and written through a
 * nullable String adapter. Other keys are skipped on read, and a missing key gives a null gender.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi JsonAdapter for [InfluencerProfileDto.GenderDto].
 */
class InfluencerProfileDto_GenderDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InfluencerProfileDto.GenderDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("gender")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "gender")

    /**
     * 52 = 21 + 30 for the type name + 1, the exact length.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("InfluencerProfileDto.GenderDto").append(')')
    }

    override fun fromJson(reader: JsonReader): InfluencerProfileDto.GenderDto {
        reader.beginObject()
        var gender: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "gender" appears more than once, the last value read wins.
                0 -> gender = nullableStringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return InfluencerProfileDto.GenderDto(
            gender = gender,
        )
    }

    override fun toJson(writer: JsonWriter, dto: InfluencerProfileDto.GenderDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The key is written even when gender is null, and that null is passed on to the String
        // adapter.
        writer.beginObject()
        writer.name("gender")
        nullableStringAdapter.toJson(writer, dto.gender)
        writer.endObject()
    }
}

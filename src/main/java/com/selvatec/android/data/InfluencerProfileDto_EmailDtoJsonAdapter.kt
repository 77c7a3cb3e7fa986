/*
 * Converts JSON objects holding one "emailAddress" key to and from EmailDto, storing that value in
 * the DTO's gender property. fromJson walks the object's keys, matches them against a prebuilt
 * options table and skips everything else. toJson writes that single key back, so a round trip
 * keeps only this field.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi JsonAdapter for [InfluencerProfileDto.EmailDto].
 */
class InfluencerProfileDto_EmailDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InfluencerProfileDto.EmailDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("emailAddress")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "gender")

    /**
     * The capacity of 51 is the exact result length: 21 for "GeneratedJsonAdapter(", 29 for the
     * type name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("InfluencerProfileDto.EmailDto").append(')')
    }

    override fun fromJson(reader: JsonReader): InfluencerProfileDto.EmailDto {
        reader.beginObject()
        var gender: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An absent key leaves gender null, and a repeated key keeps the last value read.
                0 -> gender = nullableStringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return InfluencerProfileDto.EmailDto(
            gender = gender,
        )
    }

    override fun toJson(writer: JsonWriter, dto: InfluencerProfileDto.EmailDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("emailAddress")
        nullableStringAdapter.toJson(writer, dto.gender)
        writer.endObject()
    }
}

/*
 * Reads and writes FirstLastNameDto as a two-key JSON object, with each key going through one
 * shared nullable String adapter. Keys are matched exactly, so both directions use the lowercase
 * "firstname" spelling for the firstName property.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi JsonAdapter for [InfluencerProfileDto.FirstLastNameDto].
 */
class InfluencerProfileDto_FirstLastNameDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InfluencerProfileDto.FirstLastNameDto>() {
    /**
     * Each name's position here is the index selectName returns, so 0 is firstname and 1 is
     * lastName. Any reordering must be mirrored in fromJson's branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstname", "lastName")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "firstName")

    /**
     * 59 is the exact length: 21 + 37 for the type name + 1.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("InfluencerProfileDto.FirstLastNameDto").append(')')
    }

    override fun fromJson(reader: JsonReader): InfluencerProfileDto.FirstLastNameDto {
        reader.beginObject()
        var firstName: String? = null
        var lastName: String? = null
        // A key missing from the object leaves its property null, and unknown keys are skipped
        // together with their values.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> firstName = nullableStringAdapter.fromJson(reader)
                1 -> lastName = nullableStringAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return InfluencerProfileDto.FirstLastNameDto(
            firstName = firstName,
            lastName = lastName,
        )
    }

    override fun toJson(writer: JsonWriter, dto: InfluencerProfileDto.FirstLastNameDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firstname")
        nullableStringAdapter.toJson(writer, dto.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, dto.lastName)
        writer.endObject()
    }
}

/*
 * Reads and writes InfluencerProfileDto.BirthdayPreferenceDto, whose only field is an optional
 * string stored under the key birthdayPrivacyPreference. The value is kept as the raw string, with
 * no check against a set of allowed values. A missing or null key leaves the field null, unknown
 * keys are skipped, and a repeated key replaces the earlier value.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class InfluencerProfileDto_BirthdayPreferenceDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InfluencerProfileDto.BirthdayPreferenceDto>() {
    /**
     * The only entry is at index 0, which the single named branch in fromJson relies on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("birthdayPrivacyPreference"))

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "birthdayPrivacyPreference")

    override fun toString(): String {
        val sb = StringBuilder(64)
        sb.append("GeneratedJsonAdapter(").append("InfluencerProfileDto.BirthdayPreferenceDto").append(')')
        return sb.toString()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): InfluencerProfileDto.BirthdayPreferenceDto {
        var birthdayPrivacyPreference: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Whatever string arrives is stored unchanged.
                0 -> birthdayPrivacyPreference = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return InfluencerProfileDto.BirthdayPreferenceDto(birthdayPrivacyPreference)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: InfluencerProfileDto.BirthdayPreferenceDto?) {
        // A null value is rejected; it must be wrapped with nullSafe() to be written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key matches the one read in fromJson, so written output reads back into the same
        // value.
        writer.name("birthdayPrivacyPreference")
        this.nullableStringAdapter.toJson(writer, value.birthdayPrivacyPreference)
        writer.endObject()
    }
}

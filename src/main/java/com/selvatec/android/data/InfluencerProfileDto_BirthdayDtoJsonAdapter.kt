/*
 * Maps a JSON object with a single "date" key to InfluencerProfileDto.BirthdayDto, whose property
 * is named birthday, and back. A missing or null date gives a null birthday, and unknown keys are
 * skipped. No field is required, so fromJson never throws because a key is absent.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class InfluencerProfileDto_BirthdayDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InfluencerProfileDto.BirthdayDto>() {
    /**
     * "date" is the only recognised key; any other key, including "birthday", is treated as
     * unknown and skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("date"))

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "birthday")

    override fun toString(): String {
        val sb = StringBuilder(54)
        sb.append("GeneratedJsonAdapter(").append("InfluencerProfileDto.BirthdayDto").append(')')
        return sb.toString()
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): InfluencerProfileDto.BirthdayDto {
        var birthday: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If "date" appears more than once, the last value wins.
                0 -> birthday = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return InfluencerProfileDto.BirthdayDto(birthday)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: InfluencerProfileDto.BirthdayDto?) {
        // A null value is rejected; it must be wrapped with nullSafe() to be written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The value is written under "date" rather than the property name, matching what fromJson
        // reads.
        writer.name("date")
        this.nullableStringAdapter.toJson(writer, value.birthday)
        writer.endObject()
    }
}

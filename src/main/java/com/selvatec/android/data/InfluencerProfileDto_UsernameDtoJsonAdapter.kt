/*
 * Serializes the username DTO as a JSON object holding one optional username string and rebuilds
 * the DTO from such an object, skipping any other keys. Both directions share one nullable String
 * adapter taken from Moshi at construction. toJson requires a non-null DTO.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InfluencerProfileDto_UsernameDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InfluencerProfileDto.UsernameDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("username")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "username")

    /**
     * The capacity 54 is the exact output length: 21 for the prefix, 32 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(54) { append("GeneratedJsonAdapter(").append("InfluencerProfileDto.UsernameDto").append(')') }

    override fun fromJson(reader: JsonReader): InfluencerProfileDto.UsernameDto {
        var username: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null or a missing key leaves username null, and a later duplicate key
                // overwrites an earlier one.
                0 -> username = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return InfluencerProfileDto.UsernameDto(username = username)
    }

    override fun toJson(writer: JsonWriter, value: InfluencerProfileDto.UsernameDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        this.nullableStringAdapter.toJson(writer, value.username)
        writer.endObject()
    }
}

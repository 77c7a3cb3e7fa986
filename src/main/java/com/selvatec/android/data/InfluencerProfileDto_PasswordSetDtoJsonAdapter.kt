/*
 * Maps the password-set DTO to and from a JSON object with one required boolean, isPasswordSet.
 * Unlike the other single-field adapters, reading fails instead of producing a partial object. A
 * value that is present but null and a key that is absent are reported separately through Moshi's
 * Util helpers. Each error names both the Kotlin property and the JSON key.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InfluencerProfileDto_PasswordSetDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InfluencerProfileDto.PasswordSetDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isPasswordSet")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isPasswordSet")

    override fun toString(): String = buildString(57) { append("GeneratedJsonAdapter(").append("InfluencerProfileDto.PasswordSetDto").append(')') }

    override fun fromJson(reader: JsonReader): InfluencerProfileDto.PasswordSetDto {
        // This is kept nullable so that, after the loop, null can only mean the key never
        // appeared.
        var isPasswordSet_: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    isPasswordSet_ = this.booleanAdapter.fromJson(reader)
                    // This throws at the offending value, so {"isPasswordSet": null} fails before
                    // endObject is reached.
                    if (isPasswordSet_ == null) throw Util.unexpectedNull("isPasswordSet", "isPasswordSet", reader)
                }
            }
        }
        reader.endObject()
        // The object is fully consumed before this point; for {} the variable is still null and
        // missingProperty is thrown.
        return InfluencerProfileDto.PasswordSetDto(
            isPasswordSet = isPasswordSet_ ?: throw Util.missingProperty("isPasswordSet", "isPasswordSet", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: InfluencerProfileDto.PasswordSetDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isPasswordSet")
        this.booleanAdapter.toJson(writer, value.isPasswordSet)
        writer.endObject()
    }
}

/*
 * Converts InfluencerProfileRequest to and from JSON, mapping the Kotlin property fullName to the
 * key name and keeping birthDate and gender under their own names. fromJson fills three locals in
 * whatever order the keys arrive. It builds the request only after the object closes, so the
 * required fields are checked once every key has been seen. Name and gender must be present and
 * non-null; birthDate may be absent or null.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InfluencerProfileRequestJsonAdapter(moshi: Moshi) : JsonAdapter<InfluencerProfileRequest>() {
    /**
     * Option indexes 0, 1 and 2 match name, birthDate and gender in the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "birthDate", "gender")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fullName")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "birthDate")

    private val genderAdapter: JsonAdapter<Gender> = moshi.adapter(Gender::class.java, emptySet(), "gender")

    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(").append("InfluencerProfileRequest").append(')') }

    override fun fromJson(reader: JsonReader): InfluencerProfileRequest {
        var fullName_: String? = null
        var birthDate: String? = null
        var gender: Gender? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // For {"name": null} this throws unexpectedNull, reporting property fullName and
                // JSON key name.
                0 -> {
                    fullName_ = this.stringAdapter.fromJson(reader)
                    if (fullName_ == null) throw Util.unexpectedNull("fullName", "name", reader)
                }
                1 -> birthDate = this.nullableStringAdapter.fromJson(reader)
                2 -> {
                    gender = this.genderAdapter.fromJson(reader)
                    if (gender == null) throw Util.unexpectedNull("gender", "gender", reader)
                }
            }
        }
        reader.endObject()
        // An object with name and gender but no birthDate gives birthDate null; leaving out gender
        // instead throws missingProperty here.
        return InfluencerProfileRequest(
            fullName = fullName_ ?: throw Util.missingProperty("fullName", "name", reader),
            birthDate = birthDate,
            gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: InfluencerProfileRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in the fixed order name, birthDate, gender, whatever order they
        // were read in.
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value.fullName)
        writer.name("birthDate")
        this.nullableStringAdapter.toJson(writer, value.birthDate)
        writer.name("gender")
        this.genderAdapter.toJson(writer, value.gender)
        writer.endObject()
    }
}

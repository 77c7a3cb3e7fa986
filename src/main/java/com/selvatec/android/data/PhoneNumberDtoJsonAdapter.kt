/*
 * Converts PhoneNumberDto to and from a JSON object with the keys regionCode, countryCode and
 * number. fromJson reads the keys in any order into local nullables and builds the DTO at the end,
 * so an absent or null key just leaves that field null. toJson always writes the three keys in a
 * fixed order. Both directions share one nullable String adapter, taken from the Moshi instance at
 * construction.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PhoneNumberDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PhoneNumberDto>() {
    /**
     * The index order here must match the 0, 1 and 2 branches in fromJson, because selectName
     * returns the position of a matched key, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("regionCode", "countryCode",
            "number")

    /**
     * One adapter serves all three fields; the "regionCode" argument labels the lookup in error
     * messages and does not limit which field it reads.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "regionCode")

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "DEPRECATION")
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("PhoneNumberDto").append(')') }

    override fun fromJson(reader: JsonReader): PhoneNumberDto {
        var regionCode: String? = null
        var countryCode: String? = null
        var number: String? = null
        reader.beginObject()
        // If a key is repeated in the object, the later value overwrites the earlier one, because
        // each branch simply reassigns.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> regionCode = nullableStringAdapter.fromJson(reader)
                1 -> countryCode = nullableStringAdapter.fromJson(reader)
                2 -> number = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PhoneNumberDto(
            regionCode = regionCode,
            countryCode = countryCode,
            number = number
        )
    }

    override fun toJson(writer: JsonWriter, value_: PhoneNumberDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written even for null values; whether a null name and value pair actually
        // appears depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("regionCode")
        nullableStringAdapter.toJson(writer, value_.regionCode)
        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, value_.countryCode)
        writer.name("number")
        nullableStringAdapter.toJson(writer, value_.number)
        writer.endObject()
    }
}

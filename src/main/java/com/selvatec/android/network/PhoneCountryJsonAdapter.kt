/*
 * Converts `PhoneCountry` to and from JSON, mapping the keys `code`, `dialCode` and `name` onto
 * `regionCode`, `phoneCountryCode` and `countryName`. Reading matches each key against a prepared
 * options table and stores the value in a nullable local. It then builds the object, failing if
 * any field is missing or null. Writing emits the three keys in a fixed order through one shared
 * String adapter.
 */
package com.selvatec.android.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * Moshi adapter that reads and writes [PhoneCountry] as JSON.
 */
class PhoneCountryJsonAdapter(moshi: Moshi) : JsonAdapter<PhoneCountry>() {
    /**
     * `selectName` returns a position in this list, so 0, 1 and 2 must stay in the same order as
     * the `when` branches in `fromJson`.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "dialCode", "name")
    /**
     * A single String adapter serves all three fields, both when reading and when writing.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "regionCode")

    /**
     * The capacity of 34 exactly fits "GeneratedJsonAdapter(" (21 characters), "PhoneCountry" (12)
     * and ")" (1).
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("PhoneCountry")
        append(')')
    }

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): PhoneCountry {
        // The locals stay nullable so that a key absent from the JSON can be detected after the
        // loop. If a key appears twice, the later value overwrites the earlier one.
        var regionCode: String? = null
        var phoneCountryCode: String? = null
        var countryName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the matching name, or -1 for any key outside `options`.
            when (reader.selectName(options)) {
                // An explicit JSON null throws `unexpectedNull`, naming both the Kotlin property
                // and the JSON key.
                0 -> regionCode =
                    stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull("regionCode", "code", reader)
                1 -> phoneCountryCode =
                    stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "phoneCountryCode",
                        "dialCode", reader
                    )
                2 -> countryName =
                    stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull("countryName", "name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name and then the value must both be skipped; otherwise the loop would
                    // treat the unknown value as the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that never appeared raises `missingProperty`; for example, an object holding
        // only `code` and `name` fails on `phoneCountryCode`.
        return PhoneCountry(
            regionCode =
            regionCode ?: throw Util.missingProperty("regionCode", "code", reader),
            phoneCountryCode =
            phoneCountryCode ?: throw Util.missingProperty(
                "phoneCountryCode",
                "dialCode", reader
            ),
            countryName = countryName ?: throw Util.missingProperty("countryName", "name", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: PhoneCountry?) {
        // Null is rejected here, so nullable values must go through `nullSafe()`.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written as `code`, `dialCode`, `name`, whatever order they were read in.
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.regionCode)
        writer.name("dialCode")
        stringAdapter.toJson(writer, value.phoneCountryCode)
        writer.name("name")
        stringAdapter.toJson(writer, value.countryName)
        writer.endObject()
    }
}

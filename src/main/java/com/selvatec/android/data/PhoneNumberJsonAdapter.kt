/*
 * Converts PhoneNumber to and from a JSON object with the required keys regionCode, countryCode
 * and number. fromJson collects the keys in any order and builds PhoneNumber only after the whole
 * object is read. It rejects an explicit null at once, but rejects a missing key only at the end.
 * toJson writes the three keys in a fixed order through the same non-null String adapter.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PhoneNumberJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PhoneNumber>() {
    /**
     * Key positions 0, 1 and 2 drive the when branches below, so reordering one side requires
     * reordering the other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("regionCode", "countryCode",
            "number")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "regionCode")

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "DEPRECATION")
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("PhoneNumber").append(')') }

    override fun fromJson(reader: JsonReader): PhoneNumber {
        var regionCode: String? = null
        var countryCode: String? = null
        var number: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present key holding JSON null fails here through Util.unexpectedNull; for
                // example, {"regionCode":null} throws before any later key is read.
                0 -> regionCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regionCode", "regionCode", reader)
                1 -> countryCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryCode", "countryCode", reader)
                2 -> number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed whole, including nested objects or arrays, so
                    // extra fields are ignored unless the reader is set to fail on unknown names.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only here: an object holding just regionCode and countryCode
        // parses to the end, then throws through Util.missingProperty for number.
        return PhoneNumber(
            regionCode = regionCode ?: throw Util.missingProperty("regionCode", "regionCode", reader),
            countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
            number = number ?: throw Util.missingProperty("number", "number", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PhoneNumber?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("regionCode")
        stringAdapter.toJson(writer, value_.regionCode)
        writer.name("countryCode")
        stringAdapter.toJson(writer, value_.countryCode)
        writer.name("number")
        stringAdapter.toJson(writer, value_.number)
        writer.endObject()
    }
}

/*
 * Reads and writes PmcEligibilityResponse as a JSON object with the keys eligible and carrier.
 * eligible is required. fromJson holds it in a nullable local so it can tell a missing key from
 * one that is present, and it fails either way if no value arrives. carrier may be absent or null.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class PmcEligibilityResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<PmcEligibilityResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("eligible", "carrier")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "eligible")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "carrier")

    /**
     * 44 is 21 prefix characters, 22 for the type name and one closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PmcEligibilityResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): PmcEligibilityResponse {
        var eligible: Boolean? = null

        var carrier: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the boolean adapter returns null, the exception from Util.unexpectedNull is
                // thrown instead of storing the value.
                0 -> {
                    // eligible
                    eligible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "eligible", "eligible", reader)
                }

                1 -> {
                    // carrier
                    carrier = nullableStringAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If eligible is still null here, the key never appeared, so the exception from
        // Util.missingProperty is thrown and no object is built.
        return PmcEligibilityResponse(eligible = eligible ?: throw Util.missingProperty("eligible",
            "eligible", reader),
            carrier = carrier)
    }

    override fun toJson(writer: JsonWriter, value: PmcEligibilityResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eligible")
        booleanAdapter.toJson(writer, value.eligible)
        writer.name("carrier")
        nullableStringAdapter.toJson(writer, value.carrier)
        writer.endObject()
    }
}

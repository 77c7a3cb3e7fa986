/*
 * Reads and writes TotpCodeDto as a JSON object with one key, mapping totpCode to the DTO's only
 * field through a String adapter. Reading ignores unknown keys but requires totpCode to be present
 * and non-null.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [TotpCodeDto].
 */
class TotpCodeDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TotpCodeDto>() {
    private val options = JsonReader.Options.of("totpCode")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "totpCode")

    override fun fromJson(reader: JsonReader): TotpCodeDto {
        var totpCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is totpCode. -1 means any other key, which is skipped along with its value.
            when (reader.selectName(options)) {
                0 ->
                    totpCode =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("totpCode", "totpCode", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If no totpCode key appeared, this throws only after the whole object has been consumed.
        return TotpCodeDto(
            totpCode = totpCode ?: throw Util.missingProperty("totpCode", "totpCode", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: TotpCodeDto?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totpCode")
        stringAdapter.toJson(writer, value.totpCode)
        writer.endObject()
    }

    /**
     * 33 is the exact result length: 21 prefix characters, 11 for TotpCodeDto and one for the
     * parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("TotpCodeDto").append(')')
    }
}

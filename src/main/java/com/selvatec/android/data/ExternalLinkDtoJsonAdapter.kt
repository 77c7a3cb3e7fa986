/*
 * Converts between ExternalLinkDto and a JSON object holding a single required string under
 * "externalLink". Reading walks the object's names, stores the one matching value and skips any
 * others, then builds the DTO; writing emits the same single field through the shared string
 * adapter.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ExternalLinkDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExternalLinkDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("externalLink")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "externalLinkDto")

    /**
     * Capacity 37 is the exact length of the result: 21 characters of prefix, 15 for the type name
     * and one closing parenthesis.
     */
    public override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("ExternalLinkDto").append(')')
        }

    public override fun fromJson(reader: JsonReader): ExternalLinkDto {
        var externalLinkDto: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "externalLink" and -1 for any other name, which is then
            // skipped together with its value.
            when (reader.selectName(options)) {
                0 -> externalLinkDto = stringAdapter.fromJson(reader) ?: throw unexpectedNull("externalLinkDto",
                        "externalLink", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ExternalLinkDto(
            externalLinkDto = externalLinkDto ?: throw missingProperty("externalLinkDto",
                "externalLink", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value: ExternalLinkDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("externalLink")
        stringAdapter.toJson(writer, value.externalLinkDto)
        writer.endObject()
    }
}

/*
 * Reads and writes a NewEmailDto JSON object with Moshi, using one non-null String adapter for
 * both fields. Reading walks the keys through the options table and skips unknown ones. It fails
 * with JsonDataException if either value is null or either key is absent, so a partial object
 * never yields a NewEmailDto.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewEmailDtoJsonAdapter(moshi: Moshi) : JsonAdapter<NewEmailDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("emailAddress", "totpCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "emailAddress")

    override fun toString(): String = "GeneratedJsonAdapter(${"NewEmailDto"})"

    override fun fromJson(reader: JsonReader): NewEmailDto {
        reader.beginObject()
        var emailAddress: String? = null
        var totpCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null email value fails at once, before the remaining keys are read.
                0 -> emailAddress = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("emailAddress", "emailAddress", reader)
                1 -> totpCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totpCode",
                        "totpCode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is checked after endObject, so {"totpCode":"123456"} is consumed in full and
        // then rejected for lacking emailAddress.
        return NewEmailDto(
                emailAddress = emailAddress ?: throw Util.missingProperty("emailAddress", "emailAddress",
                        reader),
                totpCode = totpCode ?: throw Util.missingProperty("totpCode", "totpCode", reader))
    }

    override fun toJson(writer: JsonWriter, value: NewEmailDto?) {
        // Only a non-null DTO can be written, and both keys are then always emitted.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("emailAddress")
        stringAdapter.toJson(writer, value.emailAddress)
        writer.name("totpCode")
        stringAdapter.toJson(writer, value.totpCode)
        writer.endObject()
    }
}

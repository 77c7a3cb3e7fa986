/*
 * Moshi adapter for EmailDto, whose only field, emailAddress, is required. fromJson skips unknown
 * keys and stores the last emailAddress value it sees. It throws if that value is JSON null or if
 * the key never appears, so a returned EmailDto always has a non-null address. toJson writes one
 * object with that single key.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EmailDtoJsonAdapter(moshi: Moshi) : JsonAdapter<EmailDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("emailAddress")

    /**
     * The adapter is non-null, so a null value has to be caught explicitly when reading.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "emailAddress")

    override fun toString(): String {
        val stringBuilder = StringBuilder(30)
        stringBuilder.append("GeneratedJsonAdapter(").append("EmailDto").append(')')
        return stringBuilder.toString()
    }

    override fun fromJson(reader: JsonReader): EmailDto {
        reader.beginObject()
        var emailAddress: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here at once, and the error names both the property
                // and the JSON key.
                0 -> emailAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emailAddress", "emailAddress", reader)
            }
        }
        reader.endObject()
        // Covers an object that has no emailAddress key at all; for example, {} ends up here.
        if (emailAddress == null) {
            throw Util.missingProperty("emailAddress", "emailAddress", reader)
        }
        return EmailDto(emailAddress)
    }

    override fun toJson(writer: JsonWriter, dto: EmailDto?) {
        if (dto == null) {
            // A null DTO is rejected here; nullable values have to go through nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("emailAddress")
        stringAdapter.toJson(writer, dto.emailAddress)
        writer.endObject()
    }
}

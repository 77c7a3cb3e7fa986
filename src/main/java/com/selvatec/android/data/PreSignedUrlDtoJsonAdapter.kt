/*
 * Reads and writes PreSignedUrlDto as a JSON object with a single required "preSignedUrl" string.
 * When writing, a null value is rejected rather than written as JSON null. When reading, keys are
 * matched against options and all others are skipped. The DTO is built only after the object
 * closes.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PreSignedUrlDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PreSignedUrlDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("preSignedUrl")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "preSignedUrl")

    override fun toJson(writer: JsonWriter, dto: PreSignedUrlDto?) {
        // Callers that need null written as JSON null must wrap this adapter with nullSafe().
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("preSignedUrl")
        this.stringAdapter.toJson(writer, dto.preSignedUrl)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PreSignedUrlDto {
        var preSignedUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) when (reader.selectName(this.options)) {
            0 -> {
                // A JSON null throws immediately, while a wholly absent key is caught only after
                // endObject by the missingProperty check below.
                preSignedUrl = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "preSignedUrl", "preSignedUrl", reader
                )
            }
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        return PreSignedUrlDto(preSignedUrl ?: throw Util.missingProperty(
            "preSignedUrl", "preSignedUrl", reader
        ))
    }

    override fun toString(): String {
        val sb = StringBuilder(37)
        sb.append("GeneratedJsonAdapter(").append("PreSignedUrlDto").append(')')
        return sb.toString()
    }
}

/*
 * Reads and writes CheckCodeDto's single required boolean, failing rather than defaulting when the
 * value is null or the key is absent.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CheckCodeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CheckCodeDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isPasswordResetCodeValid")
    /**
     * Primitive boolean adapter; its fromJson result is still typed nullable, so the elvis checks
     * below guard it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, kotlin.collections.emptySet(), "isPasswordResetCodeValid")
    
    /**
     * Capacity 34 is the exact length: 21 for the prefix, 12 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): kotlin.String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CheckCodeDto").append(')')
    }
    override fun fromJson(reader: JsonReader): CheckCodeDto {
        // Stays null until the key is read, which lets the end of fromJson detect a missing key; a
        // repeated key keeps the last value.
        var _reader_isPasswordResetCodeValue: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // isPasswordResetCodeValid
                    _reader_isPasswordResetCodeValue = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("""isPasswordResetCodeValid""", "isPasswordResetCodeValid", reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key throws missingProperty here, while an explicit JSON null has already
        // thrown unexpectedNull inside the loop.
        return CheckCodeDto(
            isPasswordResetCodeValid =_reader_isPasswordResetCodeValue ?: throw Util.missingProperty("""isPasswordResetCodeValid""", "isPasswordResetCodeValid", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: CheckCodeDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isPasswordResetCodeValid")
        booleanAdapter.toJson(writer, value_.isPasswordResetCodeValid)
        writer.endObject()
    }

}

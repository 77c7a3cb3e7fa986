/*
 * Reads and writes ResetEmailDto as a JSON object with one required string key, emailAddress.
 * fromJson scans the keys, reads emailAddress through a String adapter from Moshi and skips every
 * other key, then fails if the address never appeared. toJson writes the single key back.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

@Suppress("unused")
class ResetEmailDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResetEmailDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("emailAddress")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "emailAddress")

    override fun toString(): String {
        // 35 is the exact length of GeneratedJsonAdapter(ResetEmailDto): 21 + 13 + 1.
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(").append("ResetEmailDto").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): ResetEmailDto {
        reader.beginObject()
        var emailAddress: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    emailAddress = stringAdapter.fromJson(reader)
                    // A key that is present with the value null is rejected here, before the
                    // missing-key check that runs after the loop.
                    if (emailAddress == null) {
                        throw unexpectedNull(
                            "emailAddress",
                            "emailAddress",
                            reader
                        )
                    }
                }

                -1 -> {
                    // Unknown keys are dropped, so {"emailAddress":"a","x":1} still yields a DTO.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (emailAddress == null) {
            throw missingProperty("emailAddress", "emailAddress", reader)
        }
        return ResetEmailDto(
            emailAddress = emailAddress
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResetEmailDto?) {
        // Null must be handled by a nullSafe() wrapper around this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("emailAddress")
        stringAdapter.toJson(writer, value_.emailAddress)
        writer.endObject()
    }
}

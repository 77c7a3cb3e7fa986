/*
 * Reads and writes ResetPasswordDto as a JSON object with two required string keys, emailAddress
 * and newPassword. One String adapter serves both fields. fromJson records each known key as it
 * arrives, in any order, and skips unknown ones. Only after the object closes does it check that
 * both keys were seen, reporting the first absent one. toJson writes the keys in a fixed order,
 * emailAddress first.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ResetPasswordDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResetPasswordDto>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("emailAddress", "newPassword")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "emailAddress")

    override fun toString(): String {
        // 38 = 21 for the prefix + 16 for ResetPasswordDto + 1 for the bracket.
        val sb = StringBuilder(38)
        sb.append("GeneratedJsonAdapter(").append("ResetPasswordDto").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): ResetPasswordDto {
        reader.beginObject()
        var emailAddress: String? = null
        var newPassword: String? = null
        while (reader.hasNext()) {
            // Index 0 is emailAddress and 1 is newPassword, matching the order in options.
            when (reader.selectName(options)) {
                0 -> {
                    emailAddress = stringAdapter.fromJson(reader)
                    if (emailAddress == null) {
                        throw unexpectedNull(
                            "emailAddress",
                            "emailAddress",
                            reader
                        )
                    }
                }

                1 -> {
                    newPassword = stringAdapter.fromJson(reader)
                    if (newPassword == null) {
                        throw unexpectedNull(
                            "newPassword",
                            "newPassword",
                            reader
                        )
                    }
                }

                -1 -> {
                    // Skipping both the name and the value leaves the reader on the key that
                    // follows an unknown one.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in order, so a body with neither key fails on emailAddress.
        if (emailAddress == null) {
            throw missingProperty("emailAddress", "emailAddress", reader)
        }
        if (newPassword == null) {
            throw missingProperty("newPassword", "newPassword", reader)
        }
        return ResetPasswordDto(
            emailAddress = emailAddress,
            newPassword = newPassword
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResetPasswordDto?) {
        // Writing null is refused; a nullSafe() wrapper is needed for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("emailAddress")
        stringAdapter.toJson(writer, value_.emailAddress)
        writer.name("newPassword")
        stringAdapter.toJson(writer, value_.newPassword)
        writer.endObject()
    }
}

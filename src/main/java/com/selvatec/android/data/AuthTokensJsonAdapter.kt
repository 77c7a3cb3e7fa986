/*
 * Converts AuthTokens to and from a JSON object with five keys. fromJson collects each field into
 * a nullable local as its name is matched by index in options. It passes strings to one shared
 * string adapter and expiresIn to an int adapter, and skips any unrecognised key together with its
 * value. A string field that is explicitly null fails at once. A field still unset after the
 * object closes fails when the instance is built, so all five keys are required. toJson writes the
 * five keys in the same order as options.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class AuthTokensJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthTokens>() {
    private val options: JsonReader.Options = JsonReader.Options.of("refreshToken",
            "accessToken", "scope", "tokenType", "expiresIn")

    /**
     * One non-null string adapter serves all four string fields, even though the name passed to it
     * is refreshToken.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "refreshToken")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "expiresIn")

    /**
     * The capacity of 32 matches the built text: 21 + 10 + 1 characters.
     */
    public override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("AuthTokens").append(')') }

    public override fun fromJson(reader: JsonReader): AuthTokens {
        var refreshToken: String? = null
        var accessToken: String? = null
        var scope: String? = null
        var tokenType: String? = null
        var expiresIn: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each string field fails with unexpectedNull the moment its value is a JSON null,
                // and the error names both the Kotlin property and the JSON key.
                0 -> refreshToken = stringAdapter.fromJson(reader) ?: throw
                        unexpectedNull("refreshToken", "refreshToken", reader)
                1 -> accessToken = stringAdapter.fromJson(reader) ?: throw
                        unexpectedNull("accessToken", "accessToken", reader)
                2 -> scope = stringAdapter.fromJson(reader) ?: throw
                        unexpectedNull("scope", "scope", reader)
                3 -> tokenType = stringAdapter.fromJson(reader) ?: throw
                        unexpectedNull("tokenType", "tokenType", reader)
                4 -> expiresIn = intAdapter.fromJson(reader) ?: throw
                        unexpectedNull("expiresIn", "expiresIn", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in constructor argument order, so when several keys are absent the error
        // names refreshToken first.
        return AuthTokens(
                refreshToken = refreshToken ?: throw missingProperty("refreshToken",
                        "refreshToken", reader),
                accessToken = accessToken ?: throw missingProperty("accessToken", "accessToken",
                        reader),
                scope = scope ?: throw missingProperty("scope", "scope", reader),
                tokenType = tokenType ?: throw missingProperty("tokenType", "tokenType", reader),
                expiresIn = expiresIn ?: throw missingProperty("expiresIn", "expiresIn", reader)
                )
    }

    public override fun toJson(writer: JsonWriter, value_: AuthTokens?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // For example,
        // {"refreshToken":"r","accessToken":"a","scope":"s","tokenType":"t","expiresIn":3600}
        // round-trips key for key, but unknown keys that were read in are not written back.
        writer.beginObject()
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("scope")
        stringAdapter.toJson(writer, value_.scope)
        writer.name("tokenType")
        stringAdapter.toJson(writer, value_.tokenType)
        writer.name("expiresIn")
        intAdapter.toJson(writer, value_.expiresIn)
        writer.endObject()
    }
}

/*
 * Reads and writes ApiTokenDto as a JSON object, mapping the keys accessToken, tokenType and
 * expiresIn to token, type and expirationTime. Reading collects each key, in any order, into a
 * nullable local and builds the object only after the whole object is consumed. A required key
 * given as JSON null therefore fails at once, while an absent one fails at the end. Writing always
 * emits all five keys in a fixed order.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * ```
 * ApiTokenDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTokenDto>()
 * ```
 * */
class ApiTokenDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiTokenDto>() {
    /**
     * Each name's index here is the case number matched in fromJson, so reordering this list means
     * renumbering those cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "tokenType",
        "expiresIn", "refreshToken", "scopes")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "token")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "expirationTime")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "refreshToken")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "scopes")

    /**
     * Capacity 33 is the exact length of the label: 21 characters of prefix, 11 of the class name
     * and one parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ApiTokenDto").append(')')
    }

    override fun fromJson(reader: JsonReader): ApiTokenDto {
        var token: String? = null
        var type: String? = null
        var expirationTime: Int? = null
        var refreshToken: String? = null
        var scopes: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key outside options; a repeated key simply overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "accessToken", reader)
                1 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "tokenType", reader)
                2 -> expirationTime = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("expirationTime", "expiresIn", reader)
                // refreshToken is the only field that accepts JSON null; a null and an absent key
                // both leave it null.
                3 -> refreshToken = nullableStringAdapter.fromJson(reader)
                4 -> scopes = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("scopes", "scopes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields still null here were never present in the input. expirationTime has no
        // default, so a missing expiresIn fails rather than becoming 0.
        return ApiTokenDto(token ?: throw Util.missingProperty("token", "accessToken", reader),
            type ?: throw Util.missingProperty("type", "tokenType", reader),
                expirationTime ?: throw Util.missingProperty("expirationTime", "expiresIn",
                    reader), refreshToken,
            scopes ?: throw Util.missingProperty("scopes", "scopes", reader))
    }

    /**
     * Throws for a null value instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ApiTokenDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.token)
        writer.name("tokenType")
        stringAdapter.toJson(writer, value_.type)
        writer.name("expiresIn")
        intAdapter.toJson(writer, value_.expirationTime)
        writer.name("refreshToken")
        nullableStringAdapter.toJson(writer, value_.refreshToken)
        writer.name("scopes")
        listOfStringAdapter.toJson(writer, value_.scopes)
        writer.endObject()
    }
}

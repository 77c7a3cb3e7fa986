/*
 * Converts TikTokAccessToken to and from a JSON object with six keys, reading and writing them
 * through shared String and Int adapters. fromJson gathers each key into a nullable local as it
 * appears, in any order. It builds the token only after the object closes, so an explicit JSON
 * null fails at once but an absent key fails only at construction. toJson writes the same keys
 * that the options table reads, so fromJson can read its output back.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [TikTokAccessToken]. Field names match the snake_case keys
 * (`open_id`, `access_token`, `refresh_token`, `refresh_expires_in`).
 */
class TikTokAccessTokenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TikTokAccessToken>() {
    /**
     * The order of these keys fixes the indices that selectName returns: open_id is 0 and
     * refresh_expires_in is 5, matching the when branches in fromJson. Reordering these strings
     * without the branches would put values into the wrong fields.
     */
    private val options =
        JsonReader.Options.of(
            "open_id",
            "scope",
            "access_token",
            "expires_in",
            "refresh_token",
            "refresh_expires_in",
        )

    /**
     * All five string-typed keys share this adapter, including refresh_expires_in, which is read
     * and written as a String rather than an Int.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "openId")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "expiresIn")

    override fun fromJson(reader: JsonReader): TikTokAccessToken {
        var openId: String? = null
        var scope: String? = null
        var accessToken: String? = null
        var expiresIn: Int? = null
        var refreshToken: String? = null
        var refreshTokenExpiresIn: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a key not listed there. A
            // repeated key overwrites the value read earlier.
            when (reader.selectName(options)) {
                0 ->
                    openId =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("openId", "open_id", reader)
                1 ->
                    scope =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("scope", "scope", reader)
                2 ->
                    accessToken =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("accessToken", "access_token", reader)
                3 ->
                    expiresIn =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("expiresIn", "expires_in", reader)
                4 ->
                    refreshToken =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
                5 ->
                    refreshTokenExpiresIn =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("refreshTokenExpiresIn", "refresh_expires_in", reader)
                -1 -> {
                    // Both the name and its value are skipped, so extra keys are ignored rather
                    // than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The check runs after endObject, so a key that never appeared throws a missingProperty
        // error naming both the property and its JSON key, e.g. openId and open_id.
        return TikTokAccessToken(
            openId = openId ?: throw Util.missingProperty("openId", "open_id", reader),
            scope = scope ?: throw Util.missingProperty("scope", "scope", reader),
            accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
            expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader),
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader),
            refreshTokenExpiresIn =
                refreshTokenExpiresIn
                    ?: throw Util.missingProperty("refreshTokenExpiresIn", "refresh_expires_in", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: TikTokAccessToken?,
    ) {
        // A null value throws instead of writing JSON null. For nullable values, wrap the adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("open_id")
        stringAdapter.toJson(writer, value.openId)
        writer.name("scope")
        stringAdapter.toJson(writer, value.scope)
        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)
        writer.name("expires_in")
        intAdapter.toJson(writer, value.expiresIn)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refreshToken)
        writer.name("refresh_expires_in")
        stringAdapter.toJson(writer, value.refreshTokenExpiresIn)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact length of the result: 21 characters of prefix, 17 for the class
     * name and one for the parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("TikTokAccessToken").append(')')
    }
}

/*
 * Converts an Instagram API error body with the keys error_type, code and error_message into an
 * InstagramApiException, and writes one back out with the same three keys. fromJson walks a single
 * JSON object and routes each recognised key to a local slot by its index in options. It skips
 * every other key. It builds the exception only after the object closes. toJson writes the keys in
 * a fixed order. Both directions share one String adapter and one Int adapter.
 */
package com.selvatec.android.exceptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * A utility class that fetches only related fields from the entire response from Instagram API.
 *
 * @see com.selvatec.android.exceptions.InstagramApiException
 */
class InstagramApiExceptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstagramApiException>() {
    /**
     * The index order here is the order selectName returns (0 for error_type, 1 for code, 2 for
     * error_message), and the when branches in fromJson depend on it, so reordering these names
     * breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("error_type", "code", "error_message")
    /**
     * One String adapter serves both error_type and error_message.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "errorType")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    override fun toString(): String =
        "GeneratedJsonAdapter(InstagramApiException)".length.let { length ->
            StringBuilder(length).apply {
                append("GeneratedJsonAdapter(")
                append("InstagramApiException")
                append(')')
            }.toString()
        }

    override fun fromJson(reader: JsonReader): InstagramApiException {
        var errorType: String? = null
        var code: Int? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options, which lands in the else branch.
            when (reader.selectName(options)) {
                // An explicit JSON null for a known key throws at once instead of counting as
                // absent.
                0 -> errorType = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("errorType", "error_type", reader)
                1 -> code = intAdapter.fromJson(reader)
                    ?: throw unexpectedNull("code", "code", reader)
                2 -> message = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("message", "error_message", reader)
                else -> {
                    // skipName followed by skipValue drops the unknown key and its whole value,
                    // nested objects included, so extra response fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and raises missingProperty; for example,
        // {"code":400,"error_message":"x"} fails on errorType. If a key repeats, the last value
        // wins.
        return InstagramApiException(
            errorType ?: throw missingProperty("errorType", "error_type", reader),
            code ?: throw missingProperty("code", "code", reader),
            message ?: throw missingProperty("message", "error_message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: InstagramApiException?) {
        // A null value is rejected here, so callers that write nullable values must wrap this
        // adapter with nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("error_type")
        stringAdapter.toJson(writer, value.errorType)
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("error_message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
}

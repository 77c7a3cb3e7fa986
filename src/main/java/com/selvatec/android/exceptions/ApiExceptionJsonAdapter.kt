/*
 * Moshi adapter for ApiException in which every field is optional. fromJson starts all five values
 * at null, fills in each one whose key appears, and builds the object even from an empty {}. Key
 * matching is case-sensitive, so "message" and "Message" fill different properties, and unknown
 * keys are skipped. For example, {"code":404,"Message":"x"} yields code 404 and bigMessage "x",
 * with the other fields null. toJson always writes all five names.
 */
package com.selvatec.android.exceptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiExceptionJsonAdapter(moshi: Moshi): JsonAdapter<ApiException>(){
    /**
     * The order of these names fixes the indices 0 to 4 used by the when branches in fromJson, so
     * reordering one without the other assigns values to the wrong fields.
     */
    private val options = JsonReader.Options.of("domain", "code", "message", "Message", "data")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, kotlin.collections.emptySet(), "domain")

    /**
     * javaObjectType gives the boxed Integer class, so code can hold null instead of needing a
     * primitive int.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, kotlin.collections.emptySet(), "code")

    /**
     * The nested data object is read through whatever adapter Moshi resolves for ApiErrorBody, so
     * its rules about email apply inside this parse.
     */
    private val nullableApiErrorBodyAdapter = moshi.adapter<ApiErrorBody?>(ApiErrorBody::class.java, kotlin.collections.emptySet(), "data")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiException)"
    }

    override fun fromJson(reader: JsonReader): ApiException {
        reader.beginObject()
        var domain: String? = null
        var code: Int? = null
        var message: String? = null
        var bigMessage: String? = null
        var data: ApiErrorBody? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    domain = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    code = nullableIntAdapter.fromJson(reader)
                }
                2 -> {
                    message = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    bigMessage = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    data = nullableApiErrorBodyAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Repeated keys overwrite the earlier value, so the last occurrence of each key wins.
        return ApiException(domain, code, message, bigMessage, data)
    }

    override fun toJson(writer: JsonWriter, value: ApiException?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("domain")
        nullableStringAdapter.toJson(writer, value.domain)
        writer.name("code")
        nullableIntAdapter.toJson(writer, value.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("Message")
        nullableStringAdapter.toJson(writer, value.bigMessage)
        writer.name("data")
        nullableApiErrorBodyAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}

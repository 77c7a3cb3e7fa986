/*
 * Moshi adapter that reads and writes ApiErrorBody as a JSON object with one required email key.
 * fromJson matches each key against a fixed options table, keeps the last email value seen, and
 * skips every other key. It throws if email is absent or explicitly null. toJson always writes
 * exactly that one field.
 */
package com.selvatec.android.exceptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiErrorBodyJsonAdapter(moshi: Moshi): JsonAdapter<ApiErrorBody>(){
    /**
     * Index 0 in this table selects the email branch in fromJson; selectName returns -1 for any
     * name that is not listed.
     */
    private val options = JsonReader.Options.of("email")

    private val stringAdapter = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "email")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiErrorBody)"
    }

    override fun fromJson(reader: JsonReader): ApiErrorBody {
        reader.beginObject()
        var email: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here instead of leaving email unset.
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, {"x":1} ends the loop with email still null and throws a missing-property
        // error.
        return if(email == null) {
            throw Util.missingProperty("email", "email", reader)
        } else ApiErrorBody(email)
    }

    override fun toJson(writer: JsonWriter, value: ApiErrorBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }
}

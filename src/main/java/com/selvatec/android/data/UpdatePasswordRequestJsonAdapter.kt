/*
 * Converts UpdatePasswordRequest to and from a JSON object with two keys, using one String adapter
 * for both passwords. Keys may arrive in any order and unknown keys are skipped. An explicit null
 * throws immediately, while a missing key throws only once the object has been fully read.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdatePasswordRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdatePasswordRequest>() {
    /**
     * Index 0 is oldPassword and 1 is newPassword, matching the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("oldPassword", "newPassword")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "oldPassword")

    override fun fromJson(reader: JsonReader): UpdatePasswordRequest {
        var oldPassword: String? = null
        var newPassword: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> oldPassword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "oldPassword", "oldPassword", reader)
                1 -> newPassword = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "newPassword", "newPassword", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Each missingProperty error names both the property and its JSON key, which are the same
        // string here.
        return UpdatePasswordRequest(
            oldPassword = oldPassword ?: throw Util.missingProperty(
                "oldPassword", "oldPassword", reader),
            newPassword = newPassword ?: throw Util.missingProperty(
                "newPassword", "newPassword", reader),
        )
    }

    /**
     * Writes oldPassword before newPassword. A null request throws rather than emitting JSON null.
     */
    override fun toJson(writer: JsonWriter, value: UpdatePasswordRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("oldPassword"); stringAdapter.toJson(writer, value.oldPassword)
        writer.name("newPassword"); stringAdapter.toJson(writer, value.newPassword)
        writer.endObject()
    }

    /**
     * 43 equals the result's length: 21 prefix characters, 21 for the class name and one for the
     * parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("UpdatePasswordRequest").append(')')
    }
}

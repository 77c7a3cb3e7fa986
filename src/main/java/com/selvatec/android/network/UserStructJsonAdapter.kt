/*
 * Reads and writes UserStruct as a JSON object with the keys "open_id" and "display_name", using
 * one shared String adapter for both. Reading accepts the keys in any order, ignores unknown ones,
 * and requires both keys to be present and non-null. Writing always emits both keys in that fixed
 * order.
 */
package com.selvatec.android.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UserStructJsonAdapter(moshi: Moshi) : JsonAdapter<UserStruct>() {
    /**
     * selectName yields 0 for open_id, 1 for display_name and -1 otherwise, so the when branches
     * below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("open_id", "display_name")

    /**
     * One String adapter serves both fields because they share the same type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "open_id")

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(").append("UserStruct")
            .append(')') }

    override fun fromJson(reader: JsonReader): UserStruct {
        var open_id: String? = null
        var display_name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    open_id = stringAdapter.fromJson(reader)
                    // A literal null fails here with the JSON path; a key that is absent is caught
                    // only after endObject.
                    if (open_id == null) {
                        throw Util.unexpectedNull("open_id", "open_id", reader)
                    }
                }
                1 -> {
                    display_name = stringAdapter.fromJson(reader)
                    if (display_name == null) {
                        throw Util.unexpectedNull("display_name", "display_name", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"open_id":"a"} throws missingProperty for display_name, since only open_id
        // was set.
        return UserStruct(
                open_id = open_id ?: throw Util.missingProperty("open_id", "open_id", reader),
                display_name = display_name ?: throw Util.missingProperty("display_name", "display_name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, struct: UserStruct?) {
        if (struct == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("open_id")
        stringAdapter.toJson(writer, struct.open_id)
        writer.name("display_name")
        stringAdapter.toJson(writer, struct.display_name)
        writer.endObject()
    }
}

/*
 * Converts RalreRixBody to and from a JSON object whose only known name is postId. Every other
 * name is skipped with its value, including nested objects or arrays.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RalreRixBodyJsonAdapter(moshi: Moshi) : JsonAdapter<RalreRixBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("postId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "postId")

    override fun fromJson(reader: JsonReader): RalreRixBody {
        var postId: String? = null

        reader.beginObject()
        // Only one name is known, so selectName yields 0 for postId and -1 for anything else, and
        // a repeated postId keeps the last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> postId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return RalreRixBody(postId)
    }

    override fun toJson(writer: JsonWriter, body: RalreRixBody?) {
        // A null body throws instead of being written as null, and callers that need null written
        // must wrap this adapter with nullSafe, as the message says.
        if (body == null) {
            throw NullPointerException("value_ was null! " +
                    "Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("postId")
        nullableStringAdapter.toJson(writer, body.postId)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("RalreRixBody").append(')')
    }
}

/*
 * Reads and writes PostReplyResponse as an object with one required key, commentId, stored in the
 * id property. fromJson keeps the last commentId value it sees and skips any other key. It fails
 * if commentId is null or absent. toJson writes that single key back.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * GeneratedJsonAdapter for [PostReplyResponse]
 *
 * @see PostReplyResponse
 */
class PostReplyResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostReplyResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("commentId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  override fun toString(): String = "GeneratedJsonAdapter(PostReplyResponse)"

  override fun fromJson(reader: JsonReader): PostReplyResponse {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null fails immediately, naming both the property id and the JSON key
          // commentId.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "commentId",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached with id still null only when commentId never appeared.
    return PostReplyResponse(
        id = id ?: throw Util.missingProperty("id", "commentId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostReplyResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("commentId")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}

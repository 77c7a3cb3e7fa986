/*
 * Reads and writes PostCommentResponse, whose id property is stored under the JSON key commentId
 * rather than id. fromJson skips unknown keys and requires commentId to be present and non-null,
 * throwing missingProperty or unexpectedNull otherwise. toJson writes the same key back, so a
 * round trip keeps the commentId name.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PostCommentResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostCommentResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("commentId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  /**
   * Capacity 41 is 21 prefix characters, plus 19 for PostCommentResponse, plus 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PostCommentResponse").append(')') }

  override fun fromJson(reader: JsonReader): PostCommentResponse {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Both the property name id and the JSON key commentId are passed to the error.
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
    return PostCommentResponse(
      id = id ?: throw Util.missingProperty("id", "commentId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, response: PostCommentResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("commentId")
    stringAdapter.toJson(writer, response.id)
    writer.endObject()
  }
}

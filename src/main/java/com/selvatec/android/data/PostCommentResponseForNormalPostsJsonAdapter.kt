/*
 * Reads and writes PostCommentResponseForNormalPosts as a JSON object holding a single id string.
 * fromJson skips every other key. It throws missingProperty if id never appears, or unexpectedNull
 * if id is present but null. toJson writes only that one key.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PostCommentResponseForNormalPostsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PostCommentResponseForNormalPosts>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "id")

  /**
   * Capacity 55 is 21 prefix characters, plus 33 for the class name, plus 1 closing parenthesis.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("PostCommentResponseForNormalPosts").append(')')
      }

  override fun fromJson(reader: JsonReader): PostCommentResponseForNormalPosts {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PostCommentResponseForNormalPosts(
      id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, posts: PostCommentResponseForNormalPosts?) {
    // A null value is rejected here rather than written as JSON null; callers that need null
    // support must wrap this adapter with nullSafe.
    if (posts == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, posts.id)
    writer.endObject()
  }
}

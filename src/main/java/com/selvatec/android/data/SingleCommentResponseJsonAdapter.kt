/*
 * Moshi adapter that turns SingleCommentResponse into a JSON object and back, where the "comments"
 * key holds arrays of Comment arrays and one parameterized adapter handles the nested lists.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SingleCommentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SingleCommentResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("comments")

  /**
   * Builds the type List<List<Comment>> from the inside out: first List<Comment>, then a List of
   * that type.
   */
  private val listOfListOfCommentAdapter: JsonAdapter<List<List<Comment>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(List::class.java, Comment::class.java)), emptySet(), "comments")

  override fun toString(): String = StringBuilder(43)
      .append("GeneratedJsonAdapter(").append("SingleCommentResponse").append(')')
      .toString()

  override fun fromJson(reader: JsonReader): SingleCommentResponse {
    var comments: List<List<Comment>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null "comments" value throws; empty arrays, outer or inner, pass through as empty
        // lists.
        0 -> comments = listOfListOfCommentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comments",
            "comments", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A response that lacks the key fails here with a missing-property error.
    return SingleCommentResponse(
        comments = comments ?: throw Util.missingProperty("comments", "comments", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SingleCommentResponse?) {
    // Writing a null response throws; wrap the adapter with nullSafe() to allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comments")
    listOfListOfCommentAdapter.toJson(writer, value.comments)
    writer.endObject()
  }
}

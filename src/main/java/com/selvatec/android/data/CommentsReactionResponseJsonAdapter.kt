/*
 * Reads and writes CommentsReactionResponse as a JSON object holding a data list plus integer
 * pages and total. fromJson walks the keys with selectName, whose index follows the order given in
 * options. It hands each value to a list adapter built for List<CommentReaction> or to a shared
 * int adapter, and skips any other key along with its value. All three keys must be present and
 * non-null, or a Moshi exception is thrown. toJson emits the keys in the order data, pages, total.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CommentsReactionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentsReactionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "pages", "total")

  private val listOfCommentReactionAdapter: JsonAdapter<List<CommentReaction>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CommentReaction::class.java),
      emptySet(), "data")

  /**
   * One Int adapter serves both pages and total.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "pages")

  /**
   * 46 is 21 characters of prefix, 24 of the class name and the closing parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CommentsReactionResponse").append(')') }

  override fun fromJson(reader: JsonReader): CommentsReactionResponse {
    var data: List<CommentReaction>? = null
    var pages: Int? = null
    var total: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = listOfCommentReactionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        1 -> pages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pages", "pages", reader)
        2 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CommentsReactionResponse(
        data = data ?: throw Util.missingProperty("data_", "data", reader),
        pages = pages ?: throw Util.missingProperty("pages", "pages", reader),
        total = total ?: throw Util.missingProperty("total", "total", reader)
    )
  }

  /**
   * A null value is rejected; callers that need to write nulls wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: CommentsReactionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfCommentReactionAdapter.toJson(writer, value_.data)
    writer.name("pages")
    intAdapter.toJson(writer, value_.pages)
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.endObject()
  }
}

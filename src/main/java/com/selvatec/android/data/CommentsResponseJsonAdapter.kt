/*
 * Maps CommentsResponse to and from a JSON object with keys data, pages and total. Parsing reads
 * each known key into a nullable local, using a List<Comment> adapter for data and one Int adapter
 * for both counts. Unknown keys are skipped together with their values, so extra fields are
 * ignored. The locals are checked only after endObject, so a missing key throws missingProperty,
 * while an explicit null throws unexpectedNull at the moment it is read. Serialising rejects a
 * null value with NullPointerException.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CommentsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "pages", "total")

  private val listOfCommentAdapter: JsonAdapter<List<Comment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Comment::class.java), emptySet(),
      "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "pages")

  /**
   * Capacity 38 matches the result exactly: 21 + 16 + 1 characters.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CommentsResponse").append(')') }

  override fun fromJson(reader: JsonReader): CommentsResponse {
    var data: List<Comment>? = null
    var pages: Int? = null
    var total: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If data appears twice, the later list replaces the earlier one.
        0 -> data = listOfCommentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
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
    return CommentsResponse(
        data = data ?: throw Util.missingProperty("data_", "data", reader),
        pages = pages ?: throw Util.missingProperty("pages", "pages", reader),
        total = total ?: throw Util.missingProperty("total", "total", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CommentsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listOfCommentAdapter.toJson(writer, value_.data)
    writer.name("pages")
    intAdapter.toJson(writer, value_.pages)
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.endObject()
  }
}

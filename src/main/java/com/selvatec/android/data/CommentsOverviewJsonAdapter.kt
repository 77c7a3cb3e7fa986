/*
 * Converts CommentsOverview to and from a JSON object with the keys commentsCount and commented,
 * using Moshi's streaming reader and writer. fromJson matches each key against the prepared
 * options, reads its value with the int or boolean adapter, and builds the object only after the
 * whole object has been consumed, so both keys are required. toJson writes the two keys in a fixed
 * order.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommentsOverviewJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommentsOverview>() {
  private val options: JsonReader.Options = JsonReader.Options.of("commentsCount",
      "commented")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "commentsCount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "commented")

  /**
   * The capacity 38 is the exact result length: 21 characters of prefix, 16 of the class name and
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CommentsOverview").append(')') }

  override fun fromJson(reader: JsonReader): CommentsOverview {
    var commentsCount: Int? = null
    var commented: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key throws here instead of leaving the field unset, and a
        // repeated key overwrites the earlier value.
        0 -> commentsCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentsCount", "commentsCount", reader)
        1 -> commented = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commented", "commented", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which throws here as a missing property.
    return CommentsOverview(
        commentsCount = commentsCount ?: throw Util.missingProperty("commentsCount", "commentsCount", reader),
        commented = commented ?: throw Util.missingProperty("commented", "commented", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CommentsOverview?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("commentsCount")
    intAdapter.toJson(writer, value_.commentsCount)
    writer.name("commented")
    booleanAdapter.toJson(writer, value_.commented)
    writer.endObject()
  }
}

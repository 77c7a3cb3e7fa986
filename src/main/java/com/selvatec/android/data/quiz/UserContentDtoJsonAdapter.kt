/*
 * Converts UserContentDto to and from a JSON object with the keys total, pages and data, where
 * data holds a list of UserContentItem read through the adapter Moshi supplies for that element
 * type. total and pages may be absent or null, but data must be present and non-null, or fromJson
 * throws. toJson writes all three keys in order, nulls included.
 */
package com.selvatec.android.data.quiz

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class UserContentDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserContentDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total", "pages", "data")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "total")

  private val listOfUserContentItemAdapter: JsonAdapter<List<UserContentItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserContentItem::class.java),
      emptySet(), "contentItems")

  override fun toJson(writer: JsonWriter, value_: UserContentDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    nullableIntAdapter.toJson(writer, value_.total)
    writer.name("pages")
    nullableIntAdapter.toJson(writer, value_.pages)
    writer.name("data")
    listOfUserContentItemAdapter.toJson(writer, value_.contentItems)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("UserContentDto").append(')')
  }

  override fun fromJson(reader: JsonReader): UserContentDto {
    var total: Int? = null
    var pages: Int? = null
    var contentItems: List<UserContentItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> total = nullableIntAdapter.fromJson(reader)
        1 -> pages = nullableIntAdapter.fromJson(reader)
        // A null data value fails on the spot, while an empty array [] is accepted and gives an
        // empty list.
        2 -> contentItems = listOfUserContentItemAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("contentItems", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserContentDto(
        total = total,
        pages = pages,
        contentItems = contentItems ?: throw Util.missingProperty("contentItems", "data", reader)
    )
  }
}

/*
 * Reads and writes PagerInfo for Moshi one field at a time. fromJson walks the object once,
 * matching each name by index against the options table, then builds PagerInfo only after
 * endObject, so both fields must have appeared. toJson writes both fields in a fixed order.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PagerInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PagerInfo>() {
  /**
   * Index order here must match the 0 and 1 branches in fromJson; any other name gives -1 and is
   * skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total", "pages")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("PagerInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): PagerInfo {
    var total: Int? = null
    var pages: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, while an absent key fails later when PagerInfo is
        // built.
        0 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
            reader)
        1 -> pages = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pages", "pages",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Duplicate keys keep the last value read.
    return PagerInfo(
        total = total ?: throw Util.missingProperty("total", "total", reader),
        pages = pages ?: throw Util.missingProperty("pages", "pages", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PagerInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.name("pages")
    intAdapter.toJson(writer, value_.pages)
    writer.endObject()
  }
}

/*
 * Reads and writes SharesOverview as a JSON object with an integer sharesCount and a boolean
 * shared. The primitive Int and Boolean adapters are fetched from Moshi once, at construction, and
 * reused on every call. fromJson ignores unknown keys and lets the last value of a repeated key
 * win. It fails if either value is JSON null or absent, so it never fills in a default count or
 * flag.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SharesOverviewJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SharesOverview>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sharesCount", "shared")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "sharesCount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
      emptySet(), "shared")

  /**
   * 36 is the 21-character prefix, the 14-character class name and the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("SharesOverview").append(')') }

  override fun fromJson(reader: JsonReader): SharesOverview {
    var sharesCount: Int? = null
    var shared: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // For example, {"shared":true,"extra":1} skips extra, then throws missingProperty for
      // sharesCount after endObject.
      when (reader.selectName(options)) {
        0 -> {
          sharesCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sharesCount",
              "sharesCount", reader)
        }
        1 -> {
          shared = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shared", "shared",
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
    return SharesOverview(
      sharesCount = sharesCount ?: throw Util.missingProperty("sharesCount", "sharesCount",
          reader),
      shared = shared ?: throw Util.missingProperty("shared", "shared", reader)
    )
  }

  /**
   * A null root value is rejected here; wrapping the adapter with nullSafe() writes JSON null
   * instead.
   */
  override fun toJson(writer: JsonWriter, value_: SharesOverview?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sharesCount")
    intAdapter.toJson(writer, value_.sharesCount)
    writer.name("shared")
    booleanAdapter.toJson(writer, value_.shared)
    writer.endObject()
  }
}

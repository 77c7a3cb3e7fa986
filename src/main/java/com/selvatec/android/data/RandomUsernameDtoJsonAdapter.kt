/*
 * Reads and writes RandomUsernameDto as a JSON object whose one property, userName, must be
 * present and non-null. fromJson fails at once on a null value and, after closing the object,
 * fails if the name never appeared. toJson writes the property back through the same String
 * adapter.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RandomUsernameDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RandomUsernameDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userName")

  /**
   * 39 = 21 + 17 + 1, the exact length of the returned text.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("RandomUsernameDto").append(')') }

  public override fun fromJson(reader: JsonReader): RandomUsernameDto {
    reader.beginObject()
    var userName: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 -> {
          // A JSON null raises the unexpectedNull error here, so the later missingProperty check
          // only catches an absent key.
          userName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userName",
              "userName", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
        reader.endObject()
    return RandomUsernameDto(
        userName = userName ?: throw Util.missingProperty("userName", "userName", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RandomUsernameDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
        writer.beginObject()
        writer.name("userName")
        stringAdapter.toJson(writer, value_.userName)
        writer.endObject()
  }
}

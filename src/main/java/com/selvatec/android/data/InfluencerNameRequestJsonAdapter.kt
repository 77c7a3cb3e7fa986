/*
 * Converts InfluencerNameRequest to and from a JSON object whose single key "name" carries the
 * Kotlin property fullName. fromJson walks every key once, keeps the last "name" value and skips
 * all other keys, then builds the request; toJson writes that one key back.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class InfluencerNameRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<InfluencerNameRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "fullName")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("InfluencerNameRequest").append(')')
  }

  public override fun fromJson(reader: JsonReader): InfluencerNameRequest {
    var fullName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options (0 for "name") or -1 for any other key, so
      // unexpected keys are skipped instead of failing.
      when (reader.selectName(options)) {
        0 -> fullName = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("fullName", "name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An explicit JSON null already threw above, while an absent key leaves fullName null and
    // fails here, so {} and {"name":null} raise different errors.
    return InfluencerNameRequest(
        fullName = fullName ?: throw Util.missingProperty("fullName", "name", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: InfluencerNameRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.fullName)
    writer.endObject()
  }
}

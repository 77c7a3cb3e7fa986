/*
 * Reads and writes InfluencerOriginalFileNameRequest as a JSON object with a single
 * originalFileName string. fromJson loops over every key, keeps the last originalFileName value
 * and skips unknown keys together with their values, then requires that a value was seen. toJson
 * rejects a null request and writes the one key.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class InfluencerOriginalFileNameRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<InfluencerOriginalFileNameRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("originalFileName")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "originalFileName")

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("InfluencerOriginalFileNameRequest").append(')')
  }

  public override fun fromJson(reader: JsonReader): InfluencerOriginalFileNameRequest {
    var originalFileName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once, and a repeated key overwrites the earlier value, so
        // {"originalFileName":"a","originalFileName":"b"} yields "b".
        0 -> originalFileName = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("originalFileName", "originalFileName", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is reached only after endObject, so a missing key is reported once the whole object has
    // been consumed.
    return InfluencerOriginalFileNameRequest(
        originalFileName = originalFileName ?: throw
            Util.missingProperty("originalFileName", "originalFileName", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: InfluencerOriginalFileNameRequest?) {
    // A null request is refused, and callers that need null output must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("originalFileName")
    stringAdapter.toJson(writer, value.originalFileName)
    writer.endObject()
  }
}

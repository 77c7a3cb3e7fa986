/*
 * Reads and writes AggregationTypeDTO as a one-key JSON object through a nullable String adapter
 * that the constructor gets from Moshi. fromJson keeps the value of the only known key, which may
 * be null, and skips every other key. toJson always writes that key.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AggregationTypeDTOJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AggregationTypeDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("notificationAggregationType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "notificationAggregationType")

  /**
   * 40 is the exact length of the result: a 21-character prefix, the 18-character type name and
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("AggregationTypeDTO").append(')') }

  override fun fromJson(reader: JsonReader): AggregationTypeDTO {
    reader.beginObject()
    var notificationAggregationType: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed name and value together, so the reader stays positioned on
          // the next key.
          reader.skipValue()
        }
        0 -> notificationAggregationType = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // An empty object {} gives a DTO whose notificationAggregationType is null, because the
    // property is never required.
    return AggregationTypeDTO(
        notificationAggregationType = notificationAggregationType
    )
  }

  override fun toJson(writer: JsonWriter, value_: AggregationTypeDTO?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("notificationAggregationType")
    nullableStringAdapter.toJson(writer, value_.notificationAggregationType)
    writer.endObject()
  }
}

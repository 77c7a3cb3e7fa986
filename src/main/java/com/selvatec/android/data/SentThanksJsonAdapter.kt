/*
 * Converts between SentThanks and a JSON object holding one notificationId string. fromJson
 * accepts keys in any order, keeps the last value when a key repeats and skips unknown keys. It
 * builds the object only after endObject, so a JSON null or an absent key throws instead of
 * producing a partial instance. toJson writes the same key back and refuses a null root value.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SentThanksJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SentThanks>() {
  private val options: JsonReader.Options = JsonReader.Options.of("notificationId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "notificationId")

  /**
   * Capacity 32 fits exactly: 21 characters of prefix, 10 for the class name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("SentThanks").append(')') }

  override fun fromJson(reader: JsonReader): SentThanks {
    var notificationId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          notificationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("notificationId", "notificationId", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SentThanks(
        notificationId = notificationId ?: throw Util.missingProperty("notificationId", "notificationId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SentThanks?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("notificationId")
    stringAdapter.toJson(writer, value_.notificationId)
    writer.endObject()
  }
}

/*
 * Converts a NotificationContent to and from a JSON object with the keys url and notificationType.
 * Both values are read and written through one shared nullable String adapter, and the JSON key
 * notificationType is stored in the model's type property.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** ktlint-disable */
// @formatter:off
@Suppress(
    "DEPRECATION",
    "ObjectPropertyName",
    "UnusedImport",
    "unused",
    "MayBeConstant",
    "LocalVariableName",
    "RedundantVisibilityModifier",
    "PrivatePropertyName",
    "IncorrectFormatting",
    "PropertyName"
)
public class NotificationContentJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationContent>() {
  /**
   * selectName returns the index of a matched key in this list, so the order here must match the 0
   * and 1 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "notificationType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  /**
   * 41 is the exact length of GeneratedJsonAdapter(NotificationContent): 21 + 19 + 1 characters.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("NotificationContent").append(')') }

  public override fun fromJson(reader: JsonReader): NotificationContent {
    // A key missing from the JSON leaves its value at null, and a repeated key keeps the last
    // value read.
    var url: String? = null
    var notificationType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> url = this.nullableStringAdapter.fromJson(reader)
        1 -> notificationType = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NotificationContent(
        url = url,
        type = notificationType
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NotificationContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    this.nullableStringAdapter.toJson(writer, value_.url)
    writer.name("notificationType")
    this.nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}

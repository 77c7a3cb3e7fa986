/*
 * Converts a NotificationResponse to and from a JSON object with the keys count, pages and data.
 * fromJson walks the object's keys once, passes each value to the adapter for its type, skips
 * unknown keys and builds the response at the end. toJson writes the three keys in a fixed order.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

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
public class NotificationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationResponse>() {
  /**
   * The indexes 0, 1 and 2 in this list must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "pages", "data")

  /**
   * javaObjectType requests the boxed Integer so that a JSON null can be read as a null Int; count
   * and pages share this one adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "count")

  /**
   * The type is built with Types.newParameterizedType because List<GenericNotification> cannot be
   * named as a plain class. Each element is decoded by whatever adapter Moshi provides for
   * GenericNotification.
   */
  private val nullableListOfNullableGenericNotificationAdapter: JsonAdapter<List<GenericNotification>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java, GenericNotification::class.java),
      emptySet(), "data")

  /**
   * 42 is the length of GeneratedJsonAdapter(NotificationResponse): 21 + 20 + 1.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("NotificationResponse").append(')') }

  public override fun fromJson(reader: JsonReader): NotificationResponse {
    var count: Int? = null
    var pages: Int? = null
    var data: List<GenericNotification>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> count = this.nullableIntAdapter.fromJson(reader)
        1 -> pages = this.nullableIntAdapter.fromJson(reader)
        2 -> data = this.nullableListOfNullableGenericNotificationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NotificationResponse(
        count = count,
        pages = pages,
        data = data
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NotificationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    this.nullableIntAdapter.toJson(writer, value_.count)
    writer.name("pages")
    this.nullableIntAdapter.toJson(writer, value_.pages)
    writer.name("data")
    this.nullableListOfNullableGenericNotificationAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}

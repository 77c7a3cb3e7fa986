/*
 * Reads and writes CelebrationAllResponse as a flat JSON object of two nullable strings through
 * Moshi's streaming API. One String adapter serves both fields. Reading fills locals in any key
 * order and skips unknown keys. Missing keys or explicit nulls both leave a field null. Writing
 * always emits both keys, with JSON null for null fields.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CelebrationAllResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<CelebrationAllResponse>() {

  /**
   * Indexes 0 and 1 from selectName map to the two when branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("notificationAggregationType", "animatedStickerId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "InboxNotificationAggregationType")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CelebrationAllResponse").append(')') }

  override fun fromJson(reader: JsonReader): CelebrationAllResponse {
    reader.beginObject()
    var InboxNotificationAggregationType: String? = null
    var animatedStickerId: String? = null
    // If a key repeats, the last value read wins because each branch just overwrites the local.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> InboxNotificationAggregationType = nullableStringAdapter.fromJson(reader)
        1 -> animatedStickerId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CelebrationAllResponse(
        InboxNotificationAggregationType = InboxNotificationAggregationType,
        animatedStickerId = animatedStickerId
    )
  }

  /**
   * A null value throws; nullSafe() is needed to write JSON null for the whole object.
   */
  override fun toJson(writer: JsonWriter, value_: CelebrationAllResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("notificationAggregationType")
    nullableStringAdapter.toJson(writer, value_.InboxNotificationAggregationType)
    writer.name("animatedStickerId")
    nullableStringAdapter.toJson(writer, value_.animatedStickerId)
    writer.endObject()
  }

}

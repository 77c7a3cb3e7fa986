/*
 * Converts AdsBodyResponse to and from a JSON object field by field, matching keys through a
 * prebuilt options table whose order fixes the indexes that fromJson switches on.
 */
package com.selvatec.android.data.stage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdsBodyResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdsBodyResponse>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is adCount, 1 is adToken and
   * 2 is deliveryStatus.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("adCount", "adToken",
      "deliveryStatus")

  /**
   * The boxed Int type lets a JSON null decode to a null adCount.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "adCount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "adToken")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("AdsBodyResponse").append(')') }

  override fun fromJson(reader: JsonReader): AdsBodyResponse {
    reader.beginObject()
    // All fields start null, so a key absent from the input leaves that property null instead of
    // failing.
    var adCount: Int? = null
    var adToken: String? = null
    var deliveryStatus: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> adCount = nullableIntAdapter.fromJson(reader)
        1 -> adToken = nullableStringAdapter.fromJson(reader)
        // Reuses the string adapter; if a key repeats, the last occurrence wins.
        2 -> deliveryStatus = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdsBodyResponse(
        adCount = adCount,
        adToken = adToken,
        deliveryStatus = deliveryStatus
    )
  }

  /**
   * Always writes all three keys, emitting JSON null for any null property.
   */
  override fun toJson(writer: JsonWriter, `value`: AdsBodyResponse?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("adCount")
    nullableIntAdapter.toJson(writer, `value`.adCount)
    writer.name("adToken")
    nullableStringAdapter.toJson(writer, `value`.adToken)
    writer.name("deliveryStatus")
    nullableStringAdapter.toJson(writer, `value`.deliveryStatus)
    writer.endObject()
  }
}

/*
 * Converts InfluencerPhoneDataRequest to and from a two-key JSON object, mapping regionCode to
 * "regionCode" and phoneNumber to "number". One String adapter serves both fields. fromJson fills
 * each field as its key appears, in any order, skipping other keys, and throws if either value is
 * null or absent. toJson always writes regionCode first, then number.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class InfluencerPhoneDataRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<InfluencerPhoneDataRequest>() {
  /**
   * The order of the options fixes the indices matched below: 0 is regionCode and 1 is number.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("regionCode", "number")

  /**
   * The adapter is labelled regionCode but is reused for phoneNumber too, since both are plain
   * non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "regionCode")

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("InfluencerPhoneDataRequest").append(')')
  }

  public override fun fromJson(reader: JsonReader): InfluencerPhoneDataRequest {
    var regionCode: String? = null
    var phoneNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> regionCode = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("regionCode", "regionCode", reader)
        1 -> phoneNumber = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("phoneNumber", "number", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"number":"123"} leaves regionCode null, so construction throws missingProperty
    // for regionCode before number is checked.
    return InfluencerPhoneDataRequest(
        regionCode = regionCode ?: throw Util.missingProperty("regionCode", "regionCode", reader),
        phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "number", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: InfluencerPhoneDataRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("regionCode")
    stringAdapter.toJson(writer, value.regionCode)
    writer.name("number")
    stringAdapter.toJson(writer, value.phoneNumber)
    writer.endObject()
  }
}

/*
 * Converts PayPalDto to and from JSON for Moshi, using one nullable string adapter for both
 * fields. Unlike the PagerInfo adapter, fromJson accepts missing keys and JSON nulls alike and
 * leaves the field null, so absent data never throws. toJson always writes both names and emits
 * null values explicitly.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PayPalDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PayPalDto>() {
  /**
   * Positions 0 and 1 map to the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("influencerId", "payPalEmail")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "influencerId")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("PayPalDto").append(')')
  }

  override fun fromJson(reader: JsonReader): PayPalDto {
    var influencerId: String? = null
    var payPalEmail: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> influencerId = nullableStringAdapter.fromJson(reader)
        1 -> payPalEmail = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Duplicate keys keep the last value read.
    return PayPalDto(
        influencerId = influencerId,
        payPalEmail = payPalEmail
    )
  }

  override fun toJson(writer: JsonWriter, value_: PayPalDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("influencerId")
    nullableStringAdapter.toJson(writer, value_.influencerId)
    writer.name("payPalEmail")
    nullableStringAdapter.toJson(writer, value_.payPalEmail)
    writer.endObject()
  }
}

/*
 * Reads and writes CharityRequest as a JSON object with a required "CountryCode" and an optional
 * "Category". Reading walks the keys in any order and skips unknown ones. It fails if CountryCode
 * is JSON null or absent. Writing emits both keys in fixed order.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class CharityRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CharityRequest>() {

  private val options: JsonReader.Options = JsonReader.Options.of("CountryCode", "Category")

  /**
   * Non-null String adapter, so the country code can be checked for null while reading.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "counrtyCode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "category")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CharityRequest").append(')') }

  override fun fromJson(reader: JsonReader): CharityRequest {
    var counrtyCode: String? = null
    var category: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for CountryCode fails right away, naming both the property and the
        // JSON key.
        0 -> counrtyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("counrtyCode",
            "CountryCode", reader)
        1 -> category = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CharityRequest(
        counrtyCode = counrtyCode ?: throw Util.missingProperty("counrtyCode", "CountryCode", reader),
        category = category
    )
  }

  /**
   * A null value throws; nullSafe() is needed to write JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: CharityRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("CountryCode")
    stringAdapter.toJson(writer, value_.counrtyCode)
    writer.name("Category")
    nullableStringAdapter.toJson(writer, value_.category)
    writer.endObject()
  }

}

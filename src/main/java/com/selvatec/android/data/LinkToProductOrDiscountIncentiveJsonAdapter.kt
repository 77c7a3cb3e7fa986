/*
 * Converts LinkToProductOrDiscountIncentive objects to and from JSON objects with Moshi, using the
 * same four optional string keys as the property names. Reading walks the object once. Each name
 * is matched against a fixed option list, and its value goes through one shared nullable string
 * adapter, so any key absent from the input leaves its field null. Writing always emits all four
 * keys in a fixed order, writing null for unset fields.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class LinkToProductOrDiscountIncentiveJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LinkToProductOrDiscountIncentive>() {
  /**
   * The order here sets the indices that selectName returns, so branches 0 to 3 in fromJson must
   * stay aligned with this list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("webLink", "shortInstruction",
      "shortDescription", "discountCode")

  /**
   * One adapter serves all four fields because each is a nullable string.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "webLink")

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("LinkToProductOrDiscountIncentive").append(')') }

  public override fun fromJson(reader: JsonReader): LinkToProductOrDiscountIncentive {
    var webLink: String? = null
    var shortInstruction: String? = null
    var shortDescription: String? = null
    var discountCode: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> webLink = nullableStringAdapter.fromJson(reader)
        1 -> shortInstruction = nullableStringAdapter.fromJson(reader)
        2 -> shortDescription = nullableStringAdapter.fromJson(reader)
        3 -> discountCode = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Drops the value as well as the name, so the next selectName starts at a name; an
          // unknown entry such as "extra":{...} is skipped whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LinkToProductOrDiscountIncentive(
        webLink = webLink,
        shortInstruction = shortInstruction,
        shortDescription = shortDescription,
        discountCode = discountCode
    )
  }

  /**
   * A null value throws instead of writing JSON null, so callers that need null output must wrap
   * the adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: LinkToProductOrDiscountIncentive?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("webLink")
    nullableStringAdapter.toJson(writer, value_.webLink)
    writer.name("shortInstruction")
    nullableStringAdapter.toJson(writer, value_.shortInstruction)
    writer.name("shortDescription")
    nullableStringAdapter.toJson(writer, value_.shortDescription)
    writer.name("discountCode")
    nullableStringAdapter.toJson(writer, value_.discountCode)
    writer.endObject()
  }
}

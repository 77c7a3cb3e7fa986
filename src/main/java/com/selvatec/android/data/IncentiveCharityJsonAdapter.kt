/*
 * Converts IncentiveCharity to and from a JSON object with the keys amount, charityId, charityName
 * and charityLogoUri, all required and non-null. fromJson collects each value into a nullable
 * local as keys arrive in any order, and builds the object only after the whole JSON object is
 * consumed. toJson always writes all four keys in this fixed order. Both Float and String values
 * go through adapters fetched once from Moshi at construction.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
internal class IncentiveCharityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<IncentiveCharity>() {

  /**
   * selectName returns the position in this list, so cases 0 to 3 in fromJson must keep the same
   * order as these names.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("amount", "charityId", "charityName", "charityLogoUri")

  private val floatAdapter: JsonAdapter<Float> =
      moshi.adapter<Float>(kotlin.Float::class.java, emptySet(), "amount")
  /**
   * One String adapter is shared by charityId, charityName and charityLogoUrl.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(kotlin.String::class.java, emptySet(), "charityId")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("IncentiveCharity").append(')')
  }

  override fun fromJson(reader: JsonReader): IncentiveCharity {
    var amount: Float? = null
    var charityId: String? = null
    var charityName: String? = null
    var charityUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once rather than leaving the local unset, so null and absent keys
        // raise different errors.
        0 -> amount = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
            reader)
        1 -> charityId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("charityId",
            "charityId", reader)
        2 -> charityName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("charityName", "charityName", reader)
        // The JSON key charityLogoUri fills the charityLogoUrl property, and errors name both.
        3 -> charityUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("charityLogoUrl", "charityLogoUri", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed name and value, including nested objects, so reading
          // continues at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are caught only here, after endObject. If a key repeats, its last value wins.
    return IncentiveCharity(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        charityId = charityId ?: throw Util.missingProperty("charityId", "charityId", reader),
        charityName = charityName ?: throw Util.missingProperty("charityName", "charityName",
            reader),
        charityLogoUrl = charityUrl ?: throw Util.missingProperty("charityLogoUrl",
            "charityLogoUri", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: IncentiveCharity?) {
    if (value_ == null) {
      // Writing null is rejected; nullSafe() is the way to allow it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    floatAdapter.toJson(writer, value_.amount)
    writer.name("charityId")
    stringAdapter.toJson(writer, value_.charityId)
    writer.name("charityName")
    stringAdapter.toJson(writer, value_.charityName)
    writer.name("charityLogoUri")
    stringAdapter.toJson(writer, value_.charityLogoUrl)
    writer.endObject()
  }
}

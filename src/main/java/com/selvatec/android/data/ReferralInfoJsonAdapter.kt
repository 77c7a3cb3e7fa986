/*
 * Reads and writes ReferralInfo, whose referralCampaignId is required. fromJson loops over the
 * keys, keeps the one it knows and skips the rest, then checks presence once the object ends.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReferralInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReferralInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("referralCampaignId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "referralCampaignId")

  /**
   * 34 = 21 for the prefix + 12 for ReferralInfo + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ReferralInfo").append(')') }

  override fun fromJson(reader: JsonReader): ReferralInfo {
    reader.beginObject()
    var referralCampaignId: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here at once, naming the property and the key; an absent
          // key is caught only after the loop.
          referralCampaignId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "referralCampaignId", "referralCampaignId", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without referralCampaignId throws missingProperty rather than building a
    // half-filled value.
    return ReferralInfo(
        referralCampaignId = referralCampaignId ?: throw Util.missingProperty("referralCampaignId",
            "referralCampaignId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ReferralInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("referralCampaignId")
    stringAdapter.toJson(writer, value_.referralCampaignId)
    writer.endObject()
  }
}

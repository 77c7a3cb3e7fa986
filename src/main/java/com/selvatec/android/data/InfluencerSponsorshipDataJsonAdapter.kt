/*
 * Reads and writes InfluencerSponsorshipData as a JSON object through Moshi, using one String
 * adapter for all five required fields. fromJson scans the keys and stores each field in a
 * nullable local. It builds the object only after the whole JSON object has been read, so a
 * missing key is reported at that point. toJson writes the five keys in a fixed order.
 */
package com.selvatec.android.data

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class InfluencerSponsorshipDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InfluencerSponsorshipData>() {
  /**
   * The key order here must match indices 0 to 4 in fromJson's when branches; for example, the key
   * campaignId makes selectName return 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("influencerId",
      "influencerSponsorshipId", "campaignId", "campaignSponsorshipId", "campaignSponsorshipSetId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "influencerId")

  override fun toString(): String = "GeneratedJsonAdapter(${"InfluencerSponsorshipData"})"

  override fun fromJson(reader: JsonReader): InfluencerSponsorshipData {
    var influencerId: String? = null
    var influencerSponsorshipId: String? = null
    var campaignId: String? = null
    var campaignSponsorshipId: String? = null
    var campaignSponsorshipSetId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for any field throws at once. If a key repeats, the later value overwrites
        // the earlier one.
        0 -> influencerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("influencerId",
            "influencerId", reader)
        1 -> influencerSponsorshipId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("influencerSponsorshipId", "influencerSponsorshipId", reader)
        2 -> campaignId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaignId",
            "campaignId", reader)

        3 -> campaignSponsorshipId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaignSponsorshipId", "campaignSponsorshipId", reader)
        4 -> campaignSponsorshipSetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campaignSponsorshipSetId", "campaignSponsorshipSetId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any key not in options, such as an extra server field, gives -1 and is dropped along
          // with its value, so unknown fields never fail the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, which throws the Util.missingProperty
    // exception naming both the property and the JSON key.
    return InfluencerSponsorshipData(
        influencerId = influencerId ?: throw Util.missingProperty("influencerId", "influencerId",
        reader),
        influencerSponsorshipId = influencerSponsorshipId ?: throw
            Util.missingProperty("influencerSponsorshipId", "influencerSponsorshipId", reader),
        campaignId = campaignId ?: throw Util.missingProperty("campaignId", "campaignId",
        reader),
        campaignSponsorshipId = campaignSponsorshipId ?: throw
            Util.missingProperty("campaignSponsorshipId", "campaignSponsorshipId", reader),
        campaignSponsorshipSetId = campaignSponsorshipSetId ?: throw
            Util.missingProperty("campaignSponsorshipSetId", "campaignSponsorshipSetId", reader),
    )
  }

  override fun toJson(writer: JsonWriter, value_: InfluencerSponsorshipData?) {
    if (value_ == null) {
      // Null is refused here rather than written as JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("influencerId")
    stringAdapter.toJson(writer, value_.influencerId)
    writer.name("influencerSponsorshipId")
    stringAdapter.toJson(writer, value_.influencerSponsorshipId)
    writer.name("campaignId")
    stringAdapter.toJson(writer, value_.campaignId)
    writer.name("campaignSponsorshipId")
    stringAdapter.toJson(writer, value_.campaignSponsorshipId)
    writer.name("campaignSponsorshipSetId")
    stringAdapter.toJson(writer, value_.campaignSponsorshipSetId)
    writer.endObject()
  }
}

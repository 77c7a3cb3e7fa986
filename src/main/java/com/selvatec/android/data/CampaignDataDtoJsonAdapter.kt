/*
 * Maps CampaignDataDto to and from a JSON object of three optional strings using one nullable
 * String adapter. Reading never throws for null or missing keys: each holder starts null and is
 * overwritten only when its name appears. Writing always names all three keys in a fixed order.
 */
package com.selvatec.android.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CampaignDataDtoJsonAdapter(
	moshi: Moshi
) : JsonAdapter<CampaignDataDto>() {

	private val options: JsonReader.Options =
		JsonReader.Options.of("campaignId", "campaignSponsorshipId", "campaignSponsorshipSetId")

	private val nullableStringAdapter: JsonAdapter<String?> =
		moshi.adapter(String::class.java, emptySet(), "campaignId")

	override fun toString(): String = "GeneratedJsonAdapter(CampaignDataDto)"

	override fun fromJson(reader: JsonReader): CampaignDataDto {
		var campaignId: String? = null
		var campaignSponsorshipId: String? = null
		var campaignSponsorshipSetId: String? = null

		reader.beginObject() // begin object
		while (reader.hasNext()) {
			// Each index follows the options order, and a repeated key keeps its last value, so
			// {"campaignId":"a","campaignId":"b"} yields campaignId b.
			when (reader.selectName(options)) {
				0 -> campaignId = nullableStringAdapter.fromJson(reader)
				1 -> campaignSponsorshipId = nullableStringAdapter.fromJson(reader)
				2 -> campaignSponsorshipSetId = nullableStringAdapter.fromJson(reader)
				-1 -> { reader.skipName(); reader.skipValue() } // skip unknown name & value
			}
		}
		reader.endObject() // end object

		// No field is validated, so an empty object {} produces a DTO with all three ids null.
		return CampaignDataDto(
			campaignId = campaignId,
			campaignSponsorshipId = campaignSponsorshipId,
			campaignSponsorshipSetId = campaignSponsorshipSetId
		)
	}

	override fun toJson(writer: JsonWriter, dto: CampaignDataDto?) {
		if (dto == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("campaignId")
		nullableStringAdapter.toJson(writer, dto.campaignId)
		writer.name("campaignSponsorshipId")
		nullableStringAdapter.toJson(writer, dto.campaignSponsorshipId)
		writer.name("campaignSponsorshipSetId")
		nullableStringAdapter.toJson(writer, dto.campaignSponsorshipSetId)
		writer.endObject()
	}
}

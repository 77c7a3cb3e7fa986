/*
 * Holds a campaign id plus sponsorship and sponsorship-set ids, any of which may be null.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CampaignDataDto(
	@Json(name = "campaignId") val campaignId: String?,
	@Json(name = "campaignSponsorshipId") val campaignSponsorshipId: String?,
	@Json(name = "campaignSponsorshipSetId") val campaignSponsorshipSetId: String?
)

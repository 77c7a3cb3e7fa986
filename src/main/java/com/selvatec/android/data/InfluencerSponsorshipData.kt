/*
 * Holds the five string IDs that tie an influencer sponsorship to its campaign, sponsorship and
 * sponsorship set. Moshi maps it to JSON under the same key names, and Parcelable lets it pass
 * between Android components.
 */
package com.selvatec.android.data

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class InfluencerSponsorshipData(
    @Json(name = "influencerId") val influencerId: String,
    @Json(name = "influencerSponsorshipId") val influencerSponsorshipId: String,
    @Json(name = "campaignId") val campaignId: String,
    @Json(name = "campaignSponsorshipId") val campaignSponsorshipId: String,
    @Json(name = "campaignSponsorshipSetId") val campaignSponsorshipSetId: String,
) : Parcelable

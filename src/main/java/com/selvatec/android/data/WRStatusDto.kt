/*
 * Reports a status for an influencer sponsorship id, and both values may be absent or null.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WRStatusDto(
    @Json(name = "influencerSponsorshipId")
    val influencerSponsorshipId: String?,
    @Json(name = "status")
    val status: WatchAndRespondOffer.Status?
)

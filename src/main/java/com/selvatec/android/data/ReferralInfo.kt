/*
 * Holds a referral campaign id under the JSON key referralCampaignId.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReferralInfo(
    @Json(name = "referralCampaignId")
    val referralCampaignId: String
)

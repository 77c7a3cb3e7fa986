/*
 * Holds the personal referral link, read from the JSON key personalReferralLink.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReferralLinkDto(
    @Json(name = "personalReferralLink")
    val referralLink: String
)

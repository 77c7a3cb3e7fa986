/*
 * Moshi-mapped pair of an influencer id and a PayPal email, both nullable.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PayPalDto(
        @Json(name = "influencerId") val influencerId: String?,
        @Json(name = "payPalEmail") val payPalEmail: String?
)

/*
 * Result of an eligibility check: a required eligible flag and an optional carrier name.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PmcEligibilityResponse(
    @Json(name = "eligible") val eligible: Boolean,
    @Json(name = "carrier") val carrier: String?
)

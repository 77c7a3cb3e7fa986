/*
 * Request body for an influencer profile; fullName travels under the JSON key name, and birthDate
 * may be null.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfluencerProfileRequest(
    @Json(name = "name")
    val fullName: String,
    @Json(name = "birthDate")
    val birthDate: String?,
    @Json(name = "gender")
    val gender: Gender,
)

/*
 * Wraps one InfluencerProfileDto under the JSON key "influencer".
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignUpDTO(
        @Json(name = "influencer") val influencer: InfluencerProfileDto
)

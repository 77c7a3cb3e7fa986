/*
 * Carries a nullable follow id read from JSON key followId.
 */
package com.selvatec.android.data.eightSocial

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoFollowDetails(
    @Json(name = "followId") val followId: String?
)

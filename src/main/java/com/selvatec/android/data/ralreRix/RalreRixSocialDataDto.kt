/*
 * Holds the non-null list of social overview entries read from the key posts.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RalreRixSocialDataDto(
    @Json(name="posts") val posts: List<RalreRixSocialOverviewDto>
)

/*
 * Carries a feed request body for Moshi: two content timestamps and a direction string, all three
 * required.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedRequest(
    @Json(name = "creatorsContentTimestamp") val creatorsContentTimestamp: Long,
    @Json(name = "followingCreatorsContentTimestamp") val followingCreatorsContentTimestamp: Long,
    @Json(name = "direction") val direction: String
)

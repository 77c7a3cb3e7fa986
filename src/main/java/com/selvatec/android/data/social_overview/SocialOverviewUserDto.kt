/*
 * Holds another user's social counts, where only followersCount must be present.
 */
package com.selvatec.android.data.social_overview

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi uses SocialOverviewUserDtoJsonAdapter here; the three nullable counts may be absent or
 * null in JSON.
 */
@JsonClass(generateAdapter = true)
data class SocialOverviewUserDto(
    @Json(name = "followersCount")
    val followersCount: Long,

    @Json(name = "velleRelCount")
    val velleRelCount: Long?,

    @Json(name = "followingCount")
    val followingCount: Long?,

    @Json(name = "friendsCount")
    val friendsCount: Long?
)

/*
 * Holds the current user's four social counts, read from and written to JSON through Moshi.
 */
package com.selvatec.android.data.social_overview

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi uses SocialOverviewMeDtoJsonAdapter for this type; all four counts are required and
 * non-null.
 */
@JsonClass(generateAdapter = true)
data class SocialOverviewMeDto(
    @Json(name = "followersCount")
    val followersCount: Long,

    @Json(name = "followingCount")
    val followingCount: Long,

    @Json(name = "friendsCount")
    val friendsCount: Long,

    @Json(name = "velleRelCount")
    val velleRelCount: Long
)

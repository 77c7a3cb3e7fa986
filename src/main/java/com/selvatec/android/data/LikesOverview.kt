/*
 * Holds a like summary: a required count and liked flag, plus the optional id and name of the
 * friend who liked most recently.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LikesOverview(
    @Json(name = "likesCount")
    val likesCount: Int,
    @Json(name = "liked")
    val liked: Boolean,
    @Json(name = "latestLikeByFriendId")
    val latestLikeByFriendId: String?,
    @Json(name = "latestLikeByFriendName")
    val latestLikeByFriendName: String?
)

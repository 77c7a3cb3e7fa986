/*
 * Carries only a like count and liked flag, both nullable, and has no JsonClass annotation.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json

data class LikesOverviewDetails(
    @Json(name = "likesCount")
    val likesCount: Int?,
    @Json(name = "liked")
    val liked: Boolean?
)

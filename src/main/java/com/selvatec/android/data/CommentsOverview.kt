/*
 * Carries a comment count plus whether the current user has commented, both required.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentsOverview(
    @Json(name = "commentsCount")
    val commentsCount: Int,
    @Json(name = "commented")
    val commented : Boolean
)

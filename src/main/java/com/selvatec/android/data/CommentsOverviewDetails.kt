/*
 * Holds a comment count that may be absent or null.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json

data class CommentsOverviewDetails(
    @Json(name = "commentsCount")
    val commentsCount: Int?
)

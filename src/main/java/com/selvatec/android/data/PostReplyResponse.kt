/*
 * Carries the JSON commentId value as id.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostReplyResponse(
    @Json(name = "commentId")
    val id: String
)

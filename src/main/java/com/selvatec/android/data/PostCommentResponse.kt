/*
 * Carries the comment id read from the JSON key commentId.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostCommentResponse (
    @Json(name = "commentId") val id : String)

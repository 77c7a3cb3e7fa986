/*
 * Holds the "comments" JSON field, a list of comment lists nested two levels deep.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SingleCommentResponse(
    @Json(name = "comments") var comments: List<List<Comment>>
)

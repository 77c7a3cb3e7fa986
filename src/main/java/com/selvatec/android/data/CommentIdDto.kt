/*
 * Holds an optional comment id parsed from JSON, defaulting to an empty string.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentIdDto(
    @Json(name = "commentId")
    val commentId: String? = ""
)

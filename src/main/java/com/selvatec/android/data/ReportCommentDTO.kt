/*
 * JSON model for reporting a comment; both ids are optional and default to null.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportCommentDTO(
    @Json(name = "creatorsContentId")
    val creatorsContentId: String? = null,
    @Json(name = "commentId")
    val commentId: String? = null
)

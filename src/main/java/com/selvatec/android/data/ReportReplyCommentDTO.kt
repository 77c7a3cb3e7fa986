/*
 * Holds the ids for reporting a reply; replyId is required and the other two default to null.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json

data class ReportReplyCommentDTO(
    @Json(name = "creatorsContentId")
    val creatorsContentId: String? = null,
    @Json(name = "commentId")
    val commentId: String? = null,
    @Json(name = "replyId")
    val replyId: String,
)

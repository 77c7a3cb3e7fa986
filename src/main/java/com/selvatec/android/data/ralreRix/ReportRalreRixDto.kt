/*
 * Carries a report about a post: its id, a reason and optional details. Every field is nullable
 * and none has a default.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportRalreRixDto(
    /** the id of the reported post */
    @Json(name = "postId")
    val postId: String?,
    /** the report reason */
    @Json(name = "reason")
    val reason: String?,
    /** Optional additional details for report */
    @Json(name = "details")
    val details: String?
)

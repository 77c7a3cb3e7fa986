/*
 * JSON body for reporting a post: the content id plus its report details, both required.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportPost(
    @Json(name = "creatorsContentId")
    val creatorsContentId: String,
    @Json(name = "creatorsContentReportDetails")
    val contentDetails: PostReportContentDetails
)

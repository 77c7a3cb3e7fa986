/*
 * One page of suggested friends decoded by Moshi; total and pages default to zero when omitted.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuggestedFriendListResponse(
    @Json(name = "total") var total: Int = 0,
    @Json(name = "pages") var pages: Int = 0,
    @Json(name = "data") var data: List<SuggestedFriendResult>
)

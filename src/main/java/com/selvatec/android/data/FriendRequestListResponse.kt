/*
 * Holds one decoded page of friend requests. total and pages default to 0 when missing, while data
 * has no default.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FriendRequestListResponse(

    @Json(name = "total")
    var totalRequests: Int = 0,

    @Json(name = "pages")
    var pages: Int = 0,

    @Json(name = "data")
    var requestList: List<FriendRequest>

)

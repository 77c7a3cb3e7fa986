package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/*
Represents the response from the API when requesting a list of friends
The response contains:
- a list of friends as a list of Friend
- the total number of friends
- the number of pages
 */
@JsonClass(generateAdapter = true)
data class FriendListResponse(
    @Json(name = "total") var totalFriends: Int = 0,
    @Json(name = "pages") var pages: Int = 0,
    @Json(name = "data") var friendList: List<Friend>,
)

/*
 * Holds the decoded response: a total term count, paging info for community tiles and creators
 * content, and the feed items, all non-null.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HashTagsPostsResponse(
    @Json(name = "totalTermCount") val totalTermCount: Int,
    @Json(name = "communityTilesPageInfo") val communityTilesPageInfo: PagerInfo,
    @Json(name = "creatorsContentPageInfo") val creatorsContentPageInfo: PagerInfo,
    @Json(name = "data") val data: List<FeedItemDto> // denna json maste se ut som en array
)

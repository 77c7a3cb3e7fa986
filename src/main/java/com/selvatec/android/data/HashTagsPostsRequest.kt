/*
 * Holds a hashtag with an offset and a limit for creator content, each serialized under a JSON key
 * matching its property name.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HashTagsPostsRequest(
    @Json(name = "hashtag")
    val hashtag: String,
    @Json(name = "creatorsContentOffset")
    val creatorsContentOffset: Int,
    @Json(name = "creatorsContentLimit")
    val creatorsContentLimit: Int
)

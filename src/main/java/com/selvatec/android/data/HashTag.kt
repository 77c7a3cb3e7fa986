/*
 * Holds a hashtag and its count as read from JSON, and copies both unchanged into a
 * HashtagSuggestedListUi.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.data.domain.HashtagSuggestedListUi

@JsonClass(generateAdapter = true)
data class HashTag(
    @Json(name = "hashtag")
    val hashtag: String,
    @Json(name = "count")
    val count: Int
) {

    fun toHashtagSuggestedListUi(): HashtagSuggestedListUi {
        return HashtagSuggestedListUi(hashtag, count)
    }
}

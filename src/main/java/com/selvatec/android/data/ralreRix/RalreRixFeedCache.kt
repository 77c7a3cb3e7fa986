/*
 * Pairs an optional continuation token with a required list of cached main-feed entities,
 * serialized through Moshi.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.JsonClass
import com.selvatec.android.app.db.entities.feed.ralreRix.RalreRixMainFeedEntity

@JsonClass(generateAdapter = true)
data class RalreRixFeedCache(
    val continuationToken : String?,
    val feedItems : List<RalreRixMainFeedEntity>
)

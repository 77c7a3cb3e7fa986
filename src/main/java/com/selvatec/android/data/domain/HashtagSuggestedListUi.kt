/*
 * Hashtag list row pairing a nullable hashtag string with a nullable count.
 */
package com.selvatec.android.data.domain

data class HashtagSuggestedListUi(
    val hashtag: String?,
    val count: Int?
) : HashTagNewTrendingPopularUi

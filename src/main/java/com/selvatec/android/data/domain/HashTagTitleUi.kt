/*
 * Hashtag list row whose only field is a mutable, nullable Int title.
 */
package com.selvatec.android.data.domain

data class HashTagTitleUi(
    var title: Int?
) : HashTagNewTrendingPopularUi

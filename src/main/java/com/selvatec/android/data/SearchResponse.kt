/*
 * Paged search response whose counts are nullable but default to 0 and whose data list defaults to
 * null.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResponse(
    @Json(name = "total") var totalResults: Int? = 0,
    @Json(name = "pages") var pages: Int? = 0,
    @Json(name = "data") var resultList: List<SearchResult>? = null
)

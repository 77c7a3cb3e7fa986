/*
 * One page of creator suggestions from JSON: a total count, a page count and the creator entries,
 * each with a default when absent.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuggestionCreatorsResponse(
    @Json(name = "total")
    var totalResults: Int? = 0,
    @Json(name = "pages")
    var pages: Int = 0,
    @Json(name = "data")
    var resultList: List<SuggestionCreatorsList>? = null
)

/*
 * Paged creator search response whose fields all have defaults, so total, pages or data may be
 * absent from the JSON.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SearchCreatorsResponse {
        @Json(name = "total")
        var totalResults: Int = 0
        @Json(name = "pages")
        var pages: Int = 0
        @Json(name = "data")
        var resultList: List<SearchCreatorResult>? = null
}

/*
 * Holds one decoded response: a required list of suggested creators and a nullable continuation
 * token string.
 */
package com.selvatec.android.data.suggestedCreators

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SuggestedCreatorsDto(
    @Json(name = "data")
    val data : List<SuggestedCreatorsListDto>,
    @Json(name = "continuationToken")
    val continuationToken: String?
)

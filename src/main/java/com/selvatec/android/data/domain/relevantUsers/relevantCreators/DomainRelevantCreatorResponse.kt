/*
 * Holds a count of relevant creators, a page count and the creator list, each taking a default
 * when its JSON key is absent.
 */
package com.selvatec.android.data.domain.relevantUsers.relevantCreators

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DomainRelevantCreatorResponse(
    @Json(name = "total")
    val total: Int = 0,
    @Json(name = "pages")
    val pages: Int = 0,
    @Json(name = "creatorList")
    val creatorList: List<DomainRelevantCreator> = emptyList(),
)

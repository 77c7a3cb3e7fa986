/*
 * Holds one page of relevant citizens: the total count, the page count and the list, with Moshi
 * generating the JSON adapter.
 */
package com.selvatec.android.data.domain.relevantUsers.relevantCitizens

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DomainRelevantCitizenResponse(
    @Json(name = "total") val total: Int = 0,
    @Json(name = "pages") val pages: Int = 0,
    @Json(name = "citizenList") val citizenList: List<DomainRelevantCitizen> = emptyList()
)

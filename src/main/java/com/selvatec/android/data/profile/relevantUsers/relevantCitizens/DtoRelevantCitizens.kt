/*
 * One page of suggested users, with counts in total and pages and the entries under the "data"
 * key.
 */
package com.selvatec.android.data.profile.relevantUsers.relevantCitizens

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoRelevantCitizens(
    @Json(name = "total") val total: Int?,
    @Json(name = "pages") val pages: Int? ,
    @Json(name = "data") val citizens: List<DataRelevantCitizen>?,
)

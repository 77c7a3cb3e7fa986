/*
 * Holds one decoded page of creators: total and pages map to their own keys, and the "data" array
 * maps to creators, all nullable.
 */
package com.selvatec.android.data.profile.relevantUsers.relevantCreators

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoRelevantCreators(
    @Json(name = "total")
    val total: Int?,
    @Json(name = "pages")
    val pages: Int?,
    @Json(name = "data")
    val creators: List<DataRelevantCreator>?
)

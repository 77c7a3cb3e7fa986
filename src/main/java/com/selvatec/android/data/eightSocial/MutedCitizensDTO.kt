/*
 * Holds one page of muted citizens: nullable total and pages counts, and the list under the "data"
 * key.
 */
package com.selvatec.android.data.eightSocial

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MutedCitizensDTO(
    @Json(name = "total")
    val total: Int?,
    @Json(name = "pages")
    val pages: Int?,
    @Json(name = "data")
    val mutedCitizensList: List<MutedCitizensListDTO>?
)

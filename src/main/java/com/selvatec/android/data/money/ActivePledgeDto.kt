/*
 * Moshi-mapped page of citizen pledges with optional total and page counts.
 */
package com.selvatec.android.data.money

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivePledgeDto (
    @Json(name = "data")
        val data: List<CitizenPledgeDto>,
    @Json(name = "total")
    val total: Int?,
    @Json(name = "pages")
    val pages: Int?

)

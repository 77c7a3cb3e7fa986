/*
 * Moshi-mapped paging summary holding a total and a page count, both required.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PagerInfo(
    @Json(name = "total") val total: Int,
    @Json(name = "pages") val pages: Int
)

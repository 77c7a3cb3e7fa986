/*
 * Nullable reason and details text, nested inside a citizen report as
 * creatorsContentReportDetails.
 */
package com.selvatec.android.data.eightSocial

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataReportDetails(
    @Json(name = "reason") val reason: String?,
    @Json(name = "details") val details: String?
)

/*
 * Holds a nullable report id mapped from JSON key reportId.
 */
package com.selvatec.android.data.eightSocial

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoReportDetails(
    @Json(name = "reportId") val reportId: String?
)

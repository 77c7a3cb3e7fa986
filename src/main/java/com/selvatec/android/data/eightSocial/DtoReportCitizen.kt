/*
 * Report on a citizen: the target id, reason, details and an optional nested DataReportDetails,
 * all nullable and mapped by key.
 */
package com.selvatec.android.data.eightSocial

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoReportCitizen(
    @Json(name = "citizenIdToReport") val citizenIdToReport: String?,
    @Json(name = "reason") val reason: String?,
    @Json(name = "details") val details: String?,
    @Json(name = "creatorsContentReportDetails") val creatorsContentReportDetails: DataReportDetails?
)

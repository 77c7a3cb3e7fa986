/*
 * Holds one nullable citizen id, mapped to JSON key citizenId.
 */
package com.selvatec.android.data.eightSocial

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CitizenIdDto(
    @Json(name = "citizenId") val citizenId: String?
)

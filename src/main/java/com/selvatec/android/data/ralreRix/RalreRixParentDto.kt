/*
 * Declares the JSON shape of a post's parent: an optional id and citizen.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RalreRixParentDto(
    @param:Json(name = "id") val id: String?,
    @param:Json(name = "citizen") val citizen: RalreRixCitizenDto?
)

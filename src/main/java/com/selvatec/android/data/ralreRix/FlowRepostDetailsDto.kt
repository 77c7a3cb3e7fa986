/*
 * Repost details parsed from JSON, holding only an optional citizenUsername.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlowRepostDetailsDto(
    @Json(name = "citizenUsername")
    val citizenUsername: String?
)

/*
 * Carries post text, mention usernames and a preview flag for Moshi to serialize; every field is
 * nullable.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RalreRixCreationDto(
    @Json(name = "text")
    val text: String?,
    @Json(name = "mentionUsernames")
    val mentionUsernames: List<String>?,
    @Json(name = "includePreview")
    val includePreview: Boolean?
)

/*
 * Wraps a single nullable repostId for JSON.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RepostedRalreRixDto(
    @Json(name = "repostId")
    val repostId: String?
)

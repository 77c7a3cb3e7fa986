/*
 * Pairs optional genre and category string lists; either may be missing or null in the JSON.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioCategoriesAndGenresDTO(
    @Json(name = "genres") val genres: List<String>?,
    @Json(name = "categories") val categories: List<String>?
)

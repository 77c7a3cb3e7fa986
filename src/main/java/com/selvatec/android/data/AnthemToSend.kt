/*
 * Carries one anthem entry read from JSON, where id and thumbnail are required. It can be mapped
 * into the profile's Anthem type.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnthemToSend(
    @Json(name = "id") val id: String,
    @Json(name = "thumbnailUrl") val thumbnailUrl: String,
    @Json(name = "title") val title: String?,
    @Json(name = "artist") val artist: String?,
    @Json(name = "externalUrl") val externalUrl: String?,
    @Json(name = "previewUrl") val previewUrl: String?,
) {
    /**
     * Null title, artist or link fields become empty strings. For example, artist null maps to "".
     * id and thumbnailUrl pass through unchanged.
     */
    fun anthemToSend(): InfluencerProfileDto.Anthem = InfluencerProfileDto.Anthem(
        anthemId = id,
        thumbnailUrl = thumbnailUrl,
        title = title ?: "",
        artist = artist ?: "",
        openAnthemUrl = externalUrl ?: "",
        previewUrl = previewUrl ?: "",
    )
}

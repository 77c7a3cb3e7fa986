/*
 * Holds a required list of audio tracks and a nullable continuation token, mapped from JSON.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioTrackListDTO (
    @Json(name = "data") val data: List<AudioTrackDTO>,
    @Json(name = "continuationToken") val continuationToken: String?
)

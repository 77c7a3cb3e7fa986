/*
 * Carries an audio track's nullable JSON fields and converts them to AudioTrackDomain, which
 * receives non-null strings.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.domain.AudioTrackDomain

@JsonClass(generateAdapter = true)
data class AudioTrackDTO(
    @Json(name = "songId") val songId : String?,
    @Json(name = "songTitle") val songTitle : String?,
    @Json(name = "artistUri") val artistUri  :String?,
    @Json(name = "artistName") val artistName : String?,
    @Json(name = "audioFile") val audioFile : String?
) {
    /**
     * Every null field becomes an empty string, so a missing value and an empty one look alike
     * afterwards.
     */
    fun toDomain() : AudioTrackDomain{
        return AudioTrackDomain(
            songId ?: "",
            songTitle?: "",
            artistUri ?: "",
            artistName ?: "",
            audioFile ?: "")
    }
}

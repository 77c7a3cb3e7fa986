/*
 * One audio track's id, title, artist fields and file, each defaulting to an empty string.
 */
package com.selvatec.android.ui.social.uploadContent.audioPickerHandler.domain

data class AudioTrackDomain(
    val songId: String = "",
    val songTitle: String = "",
    val artistUri: String = "",
    val artistName: String = "",
    val audioFile: String = "",
)

/*
 * Holds one immutable snapshot of the audio picker: the event that produced it, the loading flag,
 * the current page, the search term, the selected and played tracks, and the category and genre
 * names. Each page keeps its own track list and its own continuation token.
 */
package com.selvatec.android.ui.social.uploadContent.audioPickerHandler

import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.domain.AudioTrackDomain

/**
 * Every field has a default, so AudioPickerState() is an empty, not-loading Trending page with
 * event None.
 */
data class AudioPickerState(
    val eventName: AudioPickerEvent = AudioPickerEvent.None,

    val isLoading: Boolean = false,
    val shouldRefreshAudioList: Boolean = false,

    val currentPage: AudioPickerPage = AudioPickerPage.Trending,
    val pageName: String = "",

    val searchTerm: String = "",

    val selectedTrack: AudioTrackDomain? = null,
    val playedTrack: AudioTrackDomain? = null,

    val categoryNames: List<List<String>> = listOf(),
    val genreNames: List<List<String>> = listOf(),

    val trendingList: List<AudioTrackDomain> = listOf(),
    val continuationTokenTrending: String = "",

    val categoryList: List<AudioTrackDomain> = listOf(),
    val continuationTokenCategory: String = "",

    val genreList: List<AudioTrackDomain> = listOf(),
    val continuationTokenGenre: String = ""
)

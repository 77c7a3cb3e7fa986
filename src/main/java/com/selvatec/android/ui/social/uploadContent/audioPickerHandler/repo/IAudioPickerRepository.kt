/*
 * Contract for the audio picker's data source: paged track lists by category, genre or trending,
 * plus the category and genre catalogue. Paging uses a page size and a continuation token. Only
 * the trending call takes a cache key, and only the trending and catalogue calls take a network
 * policy.
 */
package com.selvatec.android.ui.social.uploadContent.audioPickerHandler.repo

import com.selvatec.android.data.AudioCategoriesAndGenresDTO
import com.selvatec.android.data.AudioTrackListDTO
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow

interface IAudioPickerRepository {
    suspend fun getAudioListByCategory(
        categoryName: String,
        searchTerm: String,
        size: Int,
        continuationToken: String
    ): Flow<AudioTrackListDTO>

    suspend fun getAudioListByGenre(
        genreName: String,
        searchTerm: String,
        size: Int,
        continuationToken: String
    ): Flow<AudioTrackListDTO>

    suspend fun getAudioListTrending(
        searchTerm: String,
        size: Int,
        continuationToken: String,
        cacheKey: String,
        policy: NetworkPolicy
    ): Flow<Resource<AudioTrackListDTO>>

    suspend fun getCategoriesAndGenres(policy: NetworkPolicy): Flow<Resource<AudioCategoriesAndGenresDTO>>
}

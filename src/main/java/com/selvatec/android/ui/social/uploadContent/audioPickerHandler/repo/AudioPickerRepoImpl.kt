/*
 * Serves the audio picker's track lists and its category and genre catalogue through a single API
 * client. Category, genre and trending lists all go through one private request helper. Category
 * and genre lists are wrapped in cold flows with no caching. Trending lists and the catalogue are
 * handed to the two cache services along with a one-day duration, a lambda that makes the request,
 * and the caller's network policy.
 */
package com.selvatec.android.ui.social.uploadContent.audioPickerHandler.repo

import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.AudioCategoriesAndGenresDTO
import com.selvatec.android.data.AudioTrackListDTO
import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.network.utils.Resource
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.repo.cacheService.AudioCategoriesAndGenresServiceImpl
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.repo.cacheService.AudioListTrendingServiceImpl
import com.selvatec.android.utils.Durations
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AudioPickerRepoImpl(
    val api: ApiInteractor,
    private val audioListTrendingServiceImpl: AudioListTrendingServiceImpl,
    private val audioCategoriesAndGenresServiceImpl: AudioCategoriesAndGenresServiceImpl
) : IAudioPickerRepository {
    /**
     * This is the single request path for every track list. Any category, genre or search filter a
     * caller leaves out is sent as an empty string, so a genre query carries an empty category and
     * the reverse.
     */
    private suspend fun getAudioTracks(
        category: String = "",
        genre: String = "",
        searchTerm: String = "",
        size: Int,
        continuationToken: String
    ) =
        api.userApiClient.getAudioTracks(
            ApiVersions.AUDIO_PICKER_TRACK_LIST.version,
            category,
            genre,
            searchTerm,
            size,
            continuationToken
        )

    override suspend fun getAudioListByCategory(
        categoryName: String,
        searchTerm: String,
        size: Int,
        continuationToken: String
    ): Flow<AudioTrackListDTO> =
        flow<AudioTrackListDTO> {
            // Emits exactly one page, and nothing runs until the flow is collected. Each new
            // collection repeats the request.
            emit(
                getAudioTracks(
                    category = categoryName,
                    searchTerm = searchTerm,
                    size = size,
                    continuationToken = continuationToken
                )
            )
        }

    override suspend fun getAudioListByGenre(
        genreName: String,
        searchTerm: String,
        size: Int,
        continuationToken: String
    ): Flow<AudioTrackListDTO> =
        flow<AudioTrackListDTO> {
            emit(
                getAudioTracks(
                    genre = genreName,
                    searchTerm = searchTerm,
                    size = size,
                    continuationToken = continuationToken
                )
            )
        }

    /**
     * The continuation token is appended to the cache key, so each page gets its own entry. For
     * example, key K with token T is stored as KT, while an empty token leaves the bare key K.
     */
    override suspend fun getAudioListTrending(
        searchTerm: String,
        size: Int,
        continuationToken: String,
        cacheKey: String,
        policy: NetworkPolicy
    ): Flow<Resource<AudioTrackListDTO>> =
        audioListTrendingServiceImpl.fetchFromCacheOrSource(
            key = cacheKey + continuationToken,
            Durations.oneday,
            {
                // Trending sets neither category nor genre, so both are sent empty.
                getAudioTracks(
                    searchTerm = searchTerm,
                    size = size,
                    continuationToken = continuationToken
                )
            },
            policy
        )

    /**
     * Uses one fixed cache key, so every call shares the same catalogue entry whatever the policy.
     */
    override suspend fun getCategoriesAndGenres(
        policy: NetworkPolicy
    ): Flow<Resource<AudioCategoriesAndGenresDTO>> =
        audioCategoriesAndGenresServiceImpl.fetchFromCacheOrSource(
            key = "AudioPickerCategoriesAndGenres",
            expiration = Durations.oneday,
            fetchFunc = {
                api.userApiClient.getAudioCategoriesAndGenres(ApiVersions.AUDIO_PICKER_CATEGORIES_AND_GENRES.version)
            },
            policy
        )

}

/*
 * Suspending use case that forwards the search term, page size, continuation token, cache key and
 * NetworkPolicy unchanged to repo.getAudioListTrending. Unlike the category and genre lists, this
 * call also takes a cache key and a policy.
 */
package com.selvatec.android.ui.social.uploadContent.audioPickerHandler.usecases

import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.repo.IAudioPickerRepository

class GetAudioListTrendingUseCase(
    private val repo: IAudioPickerRepository
) {
    suspend operator fun invoke(
        searchTerm: String,
        size: Int,
        continuationToken: String,
        cacheKey: String,
        policy: NetworkPolicy
    ) = repo.getAudioListTrending(searchTerm, size, continuationToken, cacheKey, policy)
}

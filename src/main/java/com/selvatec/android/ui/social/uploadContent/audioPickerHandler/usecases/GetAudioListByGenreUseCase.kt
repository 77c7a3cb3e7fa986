/*
 * Suspending use case that forwards the genre name, search term, page size and continuation token,
 * in that order, to repo.getAudioListByGenre and returns its result unchanged.
 */
package com.selvatec.android.ui.social.uploadContent.audioPickerHandler.usecases

import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.repo.IAudioPickerRepository

class GetAudioListByGenreUseCase(
    private val repo: IAudioPickerRepository
) {
    suspend operator fun invoke(
        genreName: String,
        searchTerm: String,
        size: Int,
        continuationToken: String
    ) = repo.getAudioListByGenre(genreName, searchTerm, size, continuationToken)
}

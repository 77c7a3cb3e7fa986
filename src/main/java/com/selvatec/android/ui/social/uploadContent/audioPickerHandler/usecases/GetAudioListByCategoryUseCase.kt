/*
 * Suspending use case that forwards the category name, search term, page size and continuation
 * token, in that order, to repo.getAudioListByCategory and returns its result as is.
 */
package com.selvatec.android.ui.social.uploadContent.audioPickerHandler.usecases

import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.repo.IAudioPickerRepository

class GetAudioListByCategoryUseCase(
    private val repo: IAudioPickerRepository
) {
    suspend operator fun invoke(
        categoryName: String,
        searchTerm: String,
        size: Int,
        continuationToken: String
    ) = repo.getAudioListByCategory(categoryName, searchTerm, size, continuationToken)
}

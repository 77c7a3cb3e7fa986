/*
 * Suspending use case that passes the NetworkPolicy straight to repo.getCategoriesAndGenres and
 * returns that result unchanged.
 */
package com.selvatec.android.ui.social.uploadContent.audioPickerHandler.usecases

import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.ui.social.uploadContent.audioPickerHandler.repo.IAudioPickerRepository

class GetAudioCategoriesAndGenresUseCase(
    private val repo: IAudioPickerRepository
) {
    suspend operator fun invoke(policy: NetworkPolicy) = repo.getCategoriesAndGenres(policy)
}

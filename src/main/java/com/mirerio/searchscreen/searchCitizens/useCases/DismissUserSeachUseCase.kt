/*
 * Wraps dismissal of a suggested profile as an IUseCase whose doWork hands the profile DTO
 * straight to the repository, with no checks or mapping.
 */
package com.mirerio.searchscreen.searchCitizens.useCases

import com.mirerio.searchscreen.searchCitizens.repository.ISearchFriendsRepo
import com.selvatec.android.app.commonUseCases.abstractUseCases.IUseCase
import com.selvatec.android.data.DismissedSuggestedProfileDto

class DismissUserSeachUseCase(
    private val searchRepo: ISearchFriendsRepo
) : IUseCase<DismissedSuggestedProfileDto>() {

    override suspend fun doWork(params: DismissedSuggestedProfileDto) {
        searchRepo.dismissUser(params)
    }
}

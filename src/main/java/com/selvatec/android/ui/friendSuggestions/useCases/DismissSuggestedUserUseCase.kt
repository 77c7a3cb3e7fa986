/*
 * Hands the dismissed suggested-profile DTO straight to the friends-suggestion repository, with no
 * checks or changes of its own.
 */
package com.selvatec.android.ui.friendSuggestions.useCases

import com.selvatec.android.app.commonUseCases.abstractUseCases.IUseCase
import com.selvatec.android.app.repositories.friendsSuggestion.IFriendsSuggestionRepo
import com.selvatec.android.data.DismissedSuggestedProfileDto

class DismissSuggestedUserUseCase(private val friendsSuggestionRepo: IFriendsSuggestionRepo): IUseCase<DismissedSuggestedProfileDto>() {
    override suspend fun doWork(params: DismissedSuggestedProfileDto) {
        // Any exception from the repository is not caught here, so it reaches the caller.
        friendsSuggestionRepo.dismissUser(params)
    }
}

/*
 * Forwards the caller's contact-suggestions preference DTO unchanged to the friends-suggestion
 * repository, which stores or sends it.
 */
package com.selvatec.android.ui.friendSuggestions.useCases

import com.selvatec.android.app.commonUseCases.abstractUseCases.IUseCase
import com.selvatec.android.app.repositories.friendsSuggestion.IFriendsSuggestionRepo
import com.selvatec.android.data.ContactSuggestionsPreferenceDto

class SetContactSuggestionsPreferenceUseCase(private val friendsSuggestionRepo:IFriendsSuggestionRepo): IUseCase<ContactSuggestionsPreferenceDto>() {
    override suspend fun doWork(params: ContactSuggestionsPreferenceDto) {
        // Nothing is validated or caught here, so bad input and repository failures are left to
        // the repository and caller.
        friendsSuggestionRepo.setContactSuggestionsPreference(params)
    }
}

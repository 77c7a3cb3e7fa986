/*
 * Passes a contact-syncing preference DTO unchanged to the friends-suggestion repository; the use
 * case itself holds no state and adds no logic.
 */
package com.selvatec.android.ui.friendSuggestions.useCases

import com.selvatec.android.app.commonUseCases.abstractUseCases.IUseCase
import com.selvatec.android.app.repositories.friendsSuggestion.IFriendsSuggestionRepo
import com.selvatec.android.data.ContactSyncingPreferenceDto

class SetContactSyncingPreferenceUseCase(private val friendsSuggestionRepo: IFriendsSuggestionRepo) : IUseCase<ContactSyncingPreferenceDto>() {
    override suspend fun doWork(params: ContactSyncingPreferenceDto) {
        // Any exception from the repository call propagates unchanged, since nothing here catches
        // it.
        friendsSuggestionRepo.setContactSyncingPreference(params)
    }
}

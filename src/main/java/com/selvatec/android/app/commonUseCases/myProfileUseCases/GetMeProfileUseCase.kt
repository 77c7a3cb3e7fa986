/*
 * Returns the profile repository's profile-with-communication result, passing shouldFetchFlag
 * through unchanged, and does not suspend.
 */
package com.selvatec.android.app.commonUseCases.myProfileUseCases

import com.selvatec.android.app.repositories.meProfile.IProfileRepository

class GetMeProfileUseCase(val repository: IProfileRepository) {
    operator fun invoke(shouldFetchFlag:Boolean) = repository.getProfileWithCommunication(shouldFetchFlag)
}

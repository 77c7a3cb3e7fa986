/*
 * Implements the IUseCase doWork step for UserProfile parameters by forwarding each profile
 * unchanged to the profile repository's saveProfile, so callers can run it through that base
 * class.
 */
package com.selvatec.android.app.commonUseCases.myProfileUseCases

import com.selvatec.android.app.commonUseCases.abstractUseCases.IUseCase
import com.selvatec.android.app.db.entities.userProfile.UserProfile
import com.selvatec.android.app.repositories.meProfile.IProfileRepository

class SaveProfileUseCase(val repository: IProfileRepository):IUseCase<UserProfile>() {
    override suspend fun doWork(params: UserProfile) {
        return repository.saveProfile(params)
    }

}

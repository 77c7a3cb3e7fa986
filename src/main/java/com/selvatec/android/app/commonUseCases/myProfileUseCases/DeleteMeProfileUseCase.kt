/*
 * Deletes the current profile through the profile repository, suspending until the repository
 * finishes.
 */
package com.selvatec.android.app.commonUseCases.myProfileUseCases

import com.selvatec.android.app.repositories.meProfile.IProfileRepository

class DeleteMeProfileUseCase(val repository: IProfileRepository) {
    suspend operator fun invoke(){
        repository.deleteMyProfile()
    }

}

/*
 * Passes a profile id to the repository's dismiss call. Because invoke is not suspend, it returns
 * that call's result unchanged.
 */
package com.selvatec.android.data.domain.relevantUsers.usecase

import com.selvatec.android.data.domain.relevantUsers.repo.IRelevantUsersRepository

class DismissRelevantUserUseCase(
    private val relevantUsersRepo: IRelevantUsersRepository,
) {
    operator fun invoke(profileId: String) = relevantUsersRepo.dismissRelevantUserUseCase(profileId)
}

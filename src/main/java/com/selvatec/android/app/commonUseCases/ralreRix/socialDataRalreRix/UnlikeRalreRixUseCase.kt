/*
 * Unlikes a flow post by passing its id to unLikeRalreRix, the inverse of the like use case.
 */
package com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix

import com.selvatec.android.app.repositories.ralreRixRepo.IRalreRixRepo

class UnlikeRalreRixUseCase(val repo: IRalreRixRepo) {

    suspend operator fun invoke(ralreRixId: String) = repo.unLikeRalreRix(ralreRixId)
}

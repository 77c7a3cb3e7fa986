/*
 * Undoes a repost by passing the flow post id to unrepostRalreRix and returning its result.
 */
package com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix

import com.selvatec.android.app.repositories.ralreRixRepo.IRalreRixRepo

class UnrepostRalreRixUseCase(val repo: IRalreRixRepo) {
    suspend operator fun invoke(ralreRixId: String) = repo.unrepostRalreRix(ralreRixId)
}

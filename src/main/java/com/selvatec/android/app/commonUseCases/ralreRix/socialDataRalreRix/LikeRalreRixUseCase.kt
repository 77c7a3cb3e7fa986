/*
 * Likes a flow post by forwarding its id to the repository from a suspending invoke.
 */
package com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix

import com.selvatec.android.app.repositories.ralreRixRepo.IRalreRixRepo

class LikeRalreRixUseCase(val repo: IRalreRixRepo) {
    suspend operator fun invoke(ralreRixId: String)  = repo.likeRalreRix(ralreRixId)
}

/*
 * Forwards a reply id to the repository's addAReplyCount from a suspending invoke and returns
 * whatever it yields.
 */
package com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix

import com.selvatec.android.app.repositories.ralreRixRepo.IRalreRixRepo

class AddAReplyCountOnRalreRixUseCase(val repo: IRalreRixRepo) {

    suspend operator fun invoke(replyId: String) = repo.addAReplyCount(replyId)

}

/*
 * Undoes the matching add use case by forwarding a reply id to removeAReplyCount and returning its
 * result.
 */
package com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix

import com.selvatec.android.app.repositories.ralreRixRepo.IRalreRixRepo

class RemoveAReplyCountOfRalreRixUseCase(val repo: IRalreRixRepo) {

    suspend operator fun invoke(replyId: String) = repo.removeAReplyCount(replyId)

}

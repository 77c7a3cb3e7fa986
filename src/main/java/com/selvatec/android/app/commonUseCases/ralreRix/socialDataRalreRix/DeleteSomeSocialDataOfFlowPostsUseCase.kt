/*
 * Hands a list of flow post ids to the repository's deleteSocialDataFlowPosts in one call; invoke
 * itself returns Unit.
 */
package com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix

import com.selvatec.android.app.repositories.ralreRixRepo.IRalreRixRepo

class DeleteSomeSocialDataOfFlowPostsUseCase(
    val repo: IRalreRixRepo
) {

    suspend operator fun invoke(ralreRixId: List<String>) {
        repo.deleteSocialDataFlowPosts(ralreRixId)
    }

}

/*
 * Loads the next page of a flow post's replies.
 */
package usecase

import com.selvatec.android.app.repositories.ralreRixRepo.IRalreRixRepo

class GetSingleFlowPostRepliesUseCase(private val repo: IRalreRixRepo) {
    suspend operator fun invoke(flowId: String, continuationToken: String) =
        repo.getSingleRalreRixReplies(flowId, continuationToken)
}

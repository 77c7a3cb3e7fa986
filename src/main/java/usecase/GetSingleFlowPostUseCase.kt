/*
 * Loads one flow post with its parents and first replies.
 */
package usecase

import com.selvatec.android.app.repositories.ralreRixRepo.IRalreRixRepo

class GetSingleFlowPostUseCase(private val repo: IRalreRixRepo) {
    suspend operator fun invoke(flowId: String) = repo.getSingleRalreRix(flowId)
}

/*
 * Reposts a flow post by id through the repository; operator invoke lets callers call the instance
 * directly.
 */
package com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix

import com.selvatec.android.app.repositories.ralreRixRepo.IRalreRixRepo

class RepostRalreRixUseCase(val repo: IRalreRixRepo) {
    suspend operator fun invoke(ralreRixId: String) = repo.repostRalreRix(ralreRixId)
}

/*
 * Shares a flow post by forwarding its id to the repository and returning the repository's result.
 */
package com.selvatec.android.app.commonUseCases.ralreRix.socialDataRalreRix

import com.selvatec.android.app.repositories.ralreRixRepo.IRalreRixRepo

class ShareRalreRixUseCase(val repo: IRalreRixRepo) {

    suspend operator fun invoke(ralreRixId: String) = repo.shareRalreRix(ralreRixId)

}

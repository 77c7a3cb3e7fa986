/*
 * Exposes appealing a flow post as a callable use case that hands the post id straight to the
 * repository's flow.
 */
package com.selvatec.android.ui.social.appeal

import kotlinx.coroutines.flow.Flow
import com.selvatec.android.ui.social.appeal.repo.IAppealRepository

class AppealRalreRixUseCase(private val repo: IAppealRepository) {
    suspend operator fun invoke(ralreRixId: String): Flow<Unit> {
        return repo.appealRalreRix(ralreRixId)
    }
}

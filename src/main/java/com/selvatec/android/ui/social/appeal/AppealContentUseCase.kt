/*
 * Exposes appealing a piece of content as a callable use case that hands the content id straight
 * to the repository's flow.
 */
package com.selvatec.android.ui.social.appeal

import kotlinx.coroutines.flow.Flow
import com.selvatec.android.ui.social.appeal.repo.IAppealRepository

class AppealContentUseCase(private val repo: IAppealRepository) {
    suspend operator fun invoke(contentId: String): Flow<Unit> {
        return repo.appealContent(contentId)
    }
}

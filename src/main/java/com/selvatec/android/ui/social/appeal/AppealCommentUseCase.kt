/*
 * Exposes appealing a comment as a callable use case that hands the comment id straight to the
 * repository's flow.
 */
package com.selvatec.android.ui.social.appeal

import kotlinx.coroutines.flow.Flow
import com.selvatec.android.ui.social.appeal.repo.IAppealRepository

class AppealCommentUseCase(private val repo: IAppealRepository) {
    suspend operator fun invoke(commentId: String): Flow<Unit> {
        return repo.appealComment(commentId)
    }
}

/*
 * Implements the appeal repository by wrapping each user API appeal call in a flow that emits a
 * single Unit once the call returns.
 */
package com.selvatec.android.ui.social.appeal.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.constants.ApiVersions

class AppealRepoImpl(
    val apiClient: ApiInteractor
) : IAppealRepository {

    /**
     * The request is made only when the returned flow is collected, not when this suspend function
     * is called; if the API call throws, the flow fails without emitting.
     */
    override suspend fun appealContent(contentId: String): Flow<Unit> = flow {
        apiClient.userApiClient.appealContent(
            ApiVersions.APPEAL_CONTENT.version,
            contentId
        )
        emit(Unit)
    }

    override suspend fun appealComment(commentId: String): Flow<Unit> = flow {
        apiClient.userApiClient.appealComment(
            ApiVersions.APPEAL_COMMENT.version,
            commentId
        )
        emit(Unit)
    }

    /**
     * Flow posts use the moderated flow post appeal endpoint with their own API version constant.
     */
    override suspend fun appealRalreRix(ralreRixId: String): Flow<Unit> = flow {
        apiClient.userApiClient.appealModeratedRalreRix(
            ApiVersions.APPEAL_FLOW_POST.version,
            ralreRixId
        )
        emit(Unit)
    }
}

/*
 * Wraps the flow-post repository's hashtag lookup in a cold flow.
 */
package com.mirerio.searchscreen.hashtagFeed.useCases

import kotlinx.coroutines.flow.flow
import com.selvatec.android.app.repositories.ralreRixRepo.IRalreRixRepo

/**
 * Get Flows for hashtag.
 */
class GetFlowsHashtagUseCase(
    val repo: IRalreRixRepo
) {
    /**
     * The repository is called only when the flow is collected, and its result is emitted once.
     */
    suspend operator fun invoke(continuationToken : String, keyword : String) = flow {
        emit(repo.getFlowsHashtag(continuationToken, keyword))
    }
}

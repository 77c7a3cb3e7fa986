/*
 * Builds a cold flow that sends an unfollow request and, only if it succeeds, updates the cached
 * follow state, swallowing errors from both steps.
 */
package com.selvatec.android.ui.social.LikesSharesList.useCases

import com.selvatec.android.app.repositories.otherProfileActions.IOtherProfileActionsRepo
import com.selvatec.android.app.repositories.socialDataFeed.ISocialDataRepository
import kotlinx.coroutines.flow.*

class UnFollowLikeUseCase(var socialAction: IOtherProfileActionsRepo, private val socialDataRepo: ISocialDataRepository) {

    operator fun invoke(userId: String): Flow<Unit> {
        return flow {
            // If this throws, the catch ends the flow without emitting, so the map step and its
            // cache update never run.
            socialAction.unFollowCoroutine(userId)
            emit(Unit)
        }.catch { error ->
            // failures are ignored
        }.map {
            // update the locally cached follow state once the unfollow request has run
            flow {
                socialDataRepo.updateDidFollow(userId, 0, 0)
                emit(Unit)
            }.catch { error ->
                // failures are ignored
            }.collect()
        }
    }
}

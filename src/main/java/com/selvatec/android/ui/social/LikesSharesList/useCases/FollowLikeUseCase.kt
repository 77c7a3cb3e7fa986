/*
 * Follows a user through the profile-actions repository, then records the follow in the social
 * data repository. The flow is cold, so nothing runs until it is collected, and it emits Unit once
 * for each successful follow.
 */
package com.selvatec.android.ui.social.LikesSharesList.useCases

import com.selvatec.android.app.repositories.otherProfileActions.IOtherProfileActionsRepo
import com.selvatec.android.app.repositories.socialDataFeed.ISocialDataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class FollowLikeUseCase(
    var socialAction: IOtherProfileActionsRepo,
    private val socialDataRepo: ISocialDataRepository,
)
{
    operator fun invoke(userId: String) : Flow<Unit> {
        // Errors from the remote follow reach the collector, and the local update in map never
        // runs for them.
        return flow { emit(socialAction.followCoroutine(userId)) }
            .catch { throw it }
            .map {  details ->
                    // Marks the user as followed locally; failures here are ignored
                    flow {
                        socialDataRepo.updateDidFollow(userId, 1, 1)
                        emit(Unit)
                    }
                        .catch {  }
                        .collect()
            }
    }
}

/*
 * Submits an appeal for one post and reflects the outcome in the profile and post-feed state. The
 * use case flow is collected here: a failure becomes an AppealFailed event, and each emission
 * clears the cached own-profile posts, signals AppealSubmitted and patches the matching post in
 * both post lists. The post is changed in place through appealDomain, so nothing is reloaded.
 */
package com.cytalor.profile.profileView.meProfile

import app.profile.state.ProfileEvent
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixEvent
import com.selvatec.android.data.ModerationDecision
import com.selvatec.android.data.ReportDecision
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.extension.updateFlowItem
import kotlinx.coroutines.flow.catch

internal suspend fun ProfileViewModel.appealSubmission(postId: String, isRestriction: Boolean) {
    this.appealRalreRixUseCase(postId)
        .catch {
            viewState.updateState { state ->
                state.copy(
                    EventName = ProfileEvent.AppealFailed
                )
            }
        }
        .collect {
            // The cache is dropped before either state update, so the cached list is already
            // invalid when AppealSubmitted is observed.
            preferencesCache.invalidateCacheMyFlowPostsOnMyProfile()

            viewState.updateState { state ->
                state.copy(
                    EventName = ProfileEvent.AppealSubmitted
                )
            }

            // Both the temporary list and the main feed are patched by postId. A post held in only
            // one of them still shows the appealed status. The feed event is reset to None.
            ralreRixStateWrapper.updateState { state ->
                state.copy(
                    eventName = RalreRixEvent.None,
                    temporaryFlowPosts = state.temporaryFlowPosts.updateFlowItem(
                        postId
                    ) { flow ->
                        flow.appealDomain(
                            isRestriction
                        )
                    },
                    itemsFlowFeed = state.itemsFlowFeed.updateFlowItem(postId) { flow ->
                        flow.appealDomain(
                            isRestriction
                        )
                    }
                )


            }
        }
}

/**
 * Exactly one field changes. When isRestriction is true, reportDecision becomes
 * RestrictionAppealed. When it is false, moderationDecision becomes RejectionAppealed.
 */
private fun RalreRixDomain.appealDomain(isRestriction: Boolean) = if (isRestriction) {
    copy(
        reportDecision = ReportDecision.RestrictionAppealed
    )
} else {
    copy(
        moderationDecision = ModerationDecision.RejectionAppealed
    )
}

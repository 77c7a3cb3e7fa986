/*
 * On a successful un-repost, this collector finds the temporary posts whose originalPostId equals
 * the given id and whose repost carries the current profile's username. It then removes them from
 * state through UnRepostRalreRixMatchingLambda.
 */
package com.selvatec.android.app.delegations

import kotlinx.coroutines.flow.FlowCollector

internal class UnRepostRalreRixCollector(
    private val model: RalreRixFeedCommonViewModel,
    private val id: String
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // The matching posts are computed from this snapshot before updateState runs.
        val state = model.ralreRixStateWrapper.stateCurrentValue
        val flowToRepost =
            state.temporaryFlowPosts
                .filter {
                    val sameOriginalPostId =
                        it.originalPostId == id

                    // If the profile data and a post's repost are both null, both sides are null
                    // and the post counts as matching.
                    val originalPostIdMatchesUsername =
                        it.repost?.originalUsername ==
                                model.myProfile.value.data?.username

                    sameOriginalPostId && originalPostIdMatchesUsername
                }

        model.ralreRixStateWrapper.updateState(
            UnRepostRalreRixMatchingLambda(flowToRepost)
        )
    }
}

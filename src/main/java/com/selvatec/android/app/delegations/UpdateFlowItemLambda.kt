/*
 * Per-item transform that copies content, social actions and social counts from the freshly loaded
 * post onto the feed item and keeps the item's other fields.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.data.domain.RalreRixDomain

internal class UpdateFlowItemLambda(
    private val singleRalreRix: RalreRixDomain,
    private val model: RalreRixFeedCommonViewModel
) : (RalreRixDomain) -> RalreRixDomain {
    override fun invoke(oldRalreRix: RalreRixDomain): RalreRixDomain {
        // A null repost stays null, because only an existing repost is copied.
        return oldRalreRix.copy(
            content = singleRalreRix.content,
            repost =
                oldRalreRix.repost?.copy(
                    // Clears the original username once the current user's own repost was withdrawn
                    originalUsername =
                        if (
                            oldRalreRix.repost?.originalUsername !=
                                model.myProfile.value.data?.username ||
                                !oldRalreRix.socialActions.hasReposted ||
                                singleRalreRix.socialActions.hasReposted
                        ) {
                            // Example: if the stored name equals my username, old hasReposted is
                            // true and new hasReposted is false, the else branch clears it. Any
                            // other combination keeps the name, and a null name becomes an empty
                            // string.
                            oldRalreRix.repost?.originalUsername ?: ""
                        } else {
                            ""
                        }
                ),
            socialActions = singleRalreRix.socialActions,
            socialCount = singleRalreRix.socialCount,
        )
    }
}

/*
 * Sets one post's reposted flag through setHasReposted; the repost reducer applies it to items in
 * temporaryFlowPosts.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.data.domain.RalreRixDomain

internal class RalreRixFeedCommonViewModelUpdateStateOfRepost12(
    private val hasReposted: Boolean
) : (RalreRixDomain) -> RalreRixDomain {

    override fun invoke(item: RalreRixDomain): RalreRixDomain {
        return item.setHasReposted(
            hasReposted = hasReposted
        )
    }

}

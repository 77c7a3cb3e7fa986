/*
 * Sets one post's liked flag through setHasLiked; the like reducer applies it to items in
 * itemsFlowFeed.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.data.domain.RalreRixDomain

internal class RalreRixFeedCommonViewModelUpdateStateOfLike11(
    private val hasLiked: Boolean
) : (RalreRixDomain) -> RalreRixDomain {

    override fun invoke(item: RalreRixDomain): RalreRixDomain {
        return item.setHasLiked(
            hasLiked = hasLiked
        )
    }

}

/*
 * Mapper returning a copy of a post whose repliesCount is one higher, so 4 becomes 5.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.data.domain.RalreRixDomain

internal object ParentReplyCountIncrementer : (RalreRixDomain) -> RalreRixDomain {
    override fun invoke(post: RalreRixDomain) =
        post.copy(
            socialCount = post.socialCount.copy(repliesCount = post.socialCount.repliesCount.inc())
        )
}

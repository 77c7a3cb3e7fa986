/*
 * Separate object for temporary posts that gives the same copy with repliesCount raised by one, so
 * 0 becomes 1.
 */
package com.selvatec.android.app.delegations

import com.selvatec.android.data.domain.RalreRixDomain

internal object ParentReplyCountTemporaryIncrementer : (RalreRixDomain) -> RalreRixDomain {
    override fun invoke(post: RalreRixDomain) =
        post.copy(
            socialCount = post.socialCount.copy(repliesCount = post.socialCount.repliesCount.inc())
        )
}

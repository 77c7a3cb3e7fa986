/*
 * Returns a copy of a post with its reply count one higher, so 4 becomes 5; every other field is
 * copied unchanged.
 */
package app.ralrerix

import com.selvatec.android.data.domain.RalreRixDomain

/**
 * reducer to update the replies count
 */
internal object ReplyCountIncrementer : (RalreRixDomain) -> RalreRixDomain {

    override fun invoke(oldSingleRalreRix: RalreRixDomain): RalreRixDomain {
        return oldSingleRalreRix.copy(
            socialCount = oldSingleRalreRix.socialCount.copy(
                repliesCount = oldSingleRalreRix.socialCount.repliesCount + 1
            )
        )

    }
}

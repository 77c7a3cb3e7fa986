/*
 * A per-post transform that sets the liked flag, passed to updateFlowItem to change a single
 * parent.
 */
package app.ralrerix

import com.selvatec.android.data.domain.RalreRixDomain

class LikeParentFlowReducer(
    private val hasLiked: Boolean
) : (RalreRixDomain) -> RalreRixDomain {
    override fun invoke(ralreRix: RalreRixDomain): RalreRixDomain {
        return ralreRix.setHasLiked(hasLiked)
    }
}

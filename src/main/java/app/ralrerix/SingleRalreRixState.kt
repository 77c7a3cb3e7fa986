/*
 * Immutable state for one flow post, holding its ids, the post itself, its parent posts, the
 * latest event and a first-load flag.
 */
package app.ralrerix

import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.data.ralreRix.FlowPostsIds

/**
 * Defaults give an empty state: no event, not loading, blank ids, a null post and no parents.
 */
data class SingleRalreRixState(
    val eventName: RalreRixDetailEvent = RalreRixDetailEvent.None,
    val isFirstTimeLoading: Boolean = false,
    val singleRalreRixIds: FlowPostsIds = FlowPostsIds("", ""),
    val singleRalreRix: RalreRixDomain? = null,
    val parents: List<RalreRixDomain> = emptyList()
)

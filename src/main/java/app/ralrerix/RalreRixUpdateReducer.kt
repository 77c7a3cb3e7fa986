/*
 * Resets single-post state for a newly opened post. It stores the post and parent ids, clears the
 * event, marks first-time loading, and sets the post and its parents. A null post stays null and
 * null parents become an empty list. The post's own links are passed back through setLinks.
 */
package app.ralrerix

import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.data.ralreRix.FlowPostsIds

/**
 * reducer to set the flow post ids, the flow post and its parents
 */
internal class RalreRixUpdateReducer(
    private val ralreRixId: String,
    private val parentId: String,
    private val domain: RalreRixDomain?,
    private val domains: List<RalreRixDomain>?

    ) :
    (SingleRalreRixState) -> SingleRalreRixState {

    override fun invoke(oldState: SingleRalreRixState): SingleRalreRixState {
        return oldState.updateWithRalreRixIds()
    }

    private fun SingleRalreRixState.updateWithRalreRixIds(): SingleRalreRixState {
        return copy(

            eventName = RalreRixDetailEvent.None,


            isFirstTimeLoading = true,

            singleRalreRixIds = FlowPostsIds(ralreRixId, parentId),

            singleRalreRix = domain?.setLinks(domain.links),

            parents = domains ?: emptyList()
        )
    }
}

/*
 * Updates single-post state after a post is deleted. If the deleted post is the one being shown, a
 * deleted event is raised. If its parent is the shown post, that post's reply count drops. The
 * deleted post is removed from the parents, and updateFlowItem lowers the count of the parent that
 * matches parentRalreRixId.
 */
package app.ralrerix

import com.selvatec.android.extension.updateFlowItem

internal class RalreRixDeleteReducer(
    private val ralreRixId: String,
    private val viewModel: SingleRalreRixViewModel,
    private val parentRalreRixId: String,

): (SingleRalreRixState) -> SingleRalreRixState {

    override fun invoke(oldState: SingleRalreRixState): SingleRalreRixState {
        return oldState.removeRalreRix()
    }

    // Removes the deleted ralreRix and lowers the replies count of its parent
    private fun SingleRalreRixState.removeRalreRix(): SingleRalreRixState {
        val eventName = if (ralreRixId ==  viewModel.ralreRixIds.ralreRixId) {
            RalreRixDetailEvent.SingleRalreRixDeleted

        } else {
            // Deleting any other post resets the event to None.
            RalreRixDetailEvent.None
        }

        return copy(
            eventName = eventName,


            singleRalreRix = if (parentRalreRixId == viewModel.ralreRixIds.ralreRixId) {
                singleRalreRix?.removeRepliesCount()
            } else {
                singleRalreRix
            },

            parents = parents.filter { it.flowId != ralreRixId }.updateFlowItem(parentRalreRixId, ParentRepliesCountDecrementer)
        )
    }
}

/*
 * Removes a deleted post, matched by flowId, from both the loaded feed items and the temporary
 * posts. It then sets a success event with the delete-success message. An id found in neither list
 * still produces the success event and leaves both lists unchanged.
 */
package app.ralrerix

import com.welledor.sdk.R
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixEvent
import com.selvatec.android.app.commonState.ralreRixFeedState.RalreRixFeedState

/**
 * reducer for feed state if single flow post is deleted
 */
internal class FeedStateRalreRixRemover(
    private val ralreRixId: String
) : (RalreRixFeedState) -> RalreRixFeedState {

    override fun invoke(oldState: RalreRixFeedState): RalreRixFeedState {

        val updatedFlowIndex = oldState.itemsFlowFeed.filterNot {
            it.flowId == ralreRixId
        }

        val updatedDraftFlowIndex = oldState.temporaryFlowPosts.filterNot {
            it.flowId == ralreRixId
        }

        return oldState.copy(

            eventName = RalreRixEvent.SuccessMessage,
            temporaryFlowPosts = updatedDraftFlowIndex,
            itemsFlowFeed = updatedFlowIndex,
            message = R.string.delete_flow_post_success
        )
    }
}

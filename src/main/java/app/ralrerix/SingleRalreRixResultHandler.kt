/*
 * Turns a single-post response into domain posts and passes them to the view model. Parents are
 * mapped in order. Each parent replies to the one before it and takes its social actions and
 * counts from the view model's cached list. The main post replies to the last parent and keeps the
 * translation, actions and counts of the view model's current post. Every reply points at the
 * current post id and that post's author. Everything then goes to
 * updateStateAfterSingleRalreRixCall, together with a RefreshRalreRixCoroutine that wraps the main
 * post and the parents.
 */
package app.ralrerix

import com.selvatec.android.app.db.entities.feed.ralreRix.toDomainLink
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.data.domain.RalreRixProfile
import com.selvatec.android.data.domain.RalreRixReply
import com.selvatec.android.data.domain.RalreRixSocialActions
import com.selvatec.android.data.domain.RalreRixSocialCount
import com.selvatec.android.data.ralreRix.SingleRalreRixAndParentDto
import kotlinx.coroutines.flow.FlowCollector

/**
 * Class that handles the http response data
 */
internal class SingleRalreRixResultHandler(
    private val viewModel: SingleRalreRixViewModel,
    private val isRefresh: Boolean
) : FlowCollector<SingleRalreRixAndParentDto> {

    override suspend fun emit(
        data: SingleRalreRixAndParentDto,
    ) {
        val flowPostsDomains = viewModel.ralreRixDomains

        val parentFlowPosts = data.ralreRix?.links
        val ralreRixParents: List<RalreRixDomain> = data.parents?.mapIndexed { index, parent ->

            val flowIndex = flowPostsDomains.find { it.flowId == parent.id }
            // each parent replies to the parent before it
            val oldReply = data.parents?.getOrNull(index - 1)?.convertToRalreRixDomain()
            val newParent = parent.convertToRalreRixDomain()

            newParent.copy(
                reply = oldReply?.let {
                    RalreRixReply(
                        it.flowId, it.profile.id, it.profile.username
                    )
                },
                socialActions = flowIndex?.socialActions ?: RalreRixSocialActions(),
                socialCount = flowIndex?.socialCount ?: RalreRixSocialCount()
            )

        } ?: emptyList()

        val mainRalreRix = data.ralreRix?.convertToRalreRixDomain()?.copy(

            translation = viewModel.ralreRixDomain?.translation,
            reply = ralreRixParents.lastOrNull()?.let {
                RalreRixReply(
                    it.flowId,
                    it.profile.id,
                    it.profile.username
                )
            } ?: viewModel.ralreRixDomain?.reply,

            socialActions = viewModel.ralreRixDomain?.socialActions
                ?: RalreRixSocialActions(),

            socialCount = viewModel.ralreRixDomain?.socialCount ?: RalreRixSocialCount(),
            links = parentFlowPosts?.map { it.toDomainLink() }

        )

        // The value is either a RalreRixProfile or the empty string, so the checks below fill the
        // id and username or fall back to "".
        val parentProfile = mainRalreRix?.profile ?: ""

        val ralreRixReplies = data.replies?.map {
            it.convertToRalreRixDomain().copy(
                reply = RalreRixReply(
                    parentId = viewModel.ralreRixIds.ralreRixId,
                    profileId = if (parentProfile is RalreRixProfile) {
                        parentProfile.id
                    } else {
                        ""
                    },
                    username = if (parentProfile is RalreRixProfile) {
                        parentProfile.username
                    } else {
                        ""
                    }

                )
            )
        }?.distinctBy { it.flowId } ?: emptyList()

        viewModel.updateStateAfterSingleRalreRixCall(
            ralreRixReplies, data.continuationToken ?: "", isRefresh,
            actionAfterStateChange = RefreshRalreRixCoroutine(viewModel, mainRalreRix, ralreRixParents)
        )

    }
}

/*
 * Handles a flow post the server has confirmed. It invalidates the cached own-profile posts and
 * raises the parent's reply count when the post is a reply. It then rewrites the flow post already
 * in state with the server id, Sent status, reply reference and link previews. All reads and
 * writes go through the shared UploadViewModel, whose mention details are cleared last.
 */
package com.selvatec.android.ui.social.uploadContent

import com.selvatec.android.data.domain.DomainLink
import com.selvatec.android.data.domain.DomainPreview
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.data.domain.RalreRixReply
import com.selvatec.android.data.domain.RalreRixUploadStatus
import com.selvatec.android.data.ralreRix.RalreRixCreationResponseDTO
import com.selvatec.android.extension.getEffectivePostId
import kotlinx.coroutines.flow.catch

class CreateRalreRixSuccessAction(
    private val viewModel: UploadViewModel,
    private val parentRalreRix: RalreRixDomain?,
    private val temporaryRalreRixId: String,
) {

    //region invoke
    suspend fun invoke(uploadedRalreRix: RalreRixCreationResponseDTO) {
        viewModel.preferencesCacheInteractor.invalidateCacheMyFlowPostsOnMyProfile()
        // Only replies have a parent, so for a top-level post this is null and no reply count is
        // added.
        val postOwnerId = parentRalreRix?.getEffectivePostId()
        postOwnerId?.let {
            viewModel.addAReplyCountOnRalreRixUseCase(
                replyId = postOwnerId,
            )
                .catch {

                }.collect {

                }
        }
        viewModel.ralreRixState.updateState {
            it.copy(
                eventName = RalreRixUploadEvent.RalreRixCreated,
                ralreRix = it.ralreRix?.copy(
                    flowId = uploadedRalreRix.flowId ?: "",
                    uploadStatus = RalreRixUploadStatus.Sent,
                    reply = parentRalreRix?.let {parent ->
                        RalreRixReply(
                            parentId = parent.getEffectivePostId(),
                            profileId = parent.profile.id,
                            username = parent.profile.username
                        )
                    },
                    temporaryId = temporaryRalreRixId,
                    links = uploadedRalreRix.shortLinks?.map { link ->
                        DomainLink(
                            originalUrl = link.originalUrl,
                            preview = DomainPreview(
                                description = link.webPagePreview?.description,
                                domain = link.webPagePreview?.domain,
                                faviconKey = link.webPagePreview?.faviconKey,
                                imageKey = link.webPagePreview?.imageKey,
                                title = link.webPagePreview?.title,
                                url = link.webPagePreview?.url
                            ),
                            shortLinkId = link.shortUrl,
                        )
                    }
                )
            )
        }
        // The view model's mention list is cleared only after the new post has been written to
        // state.
        viewModel.setMentionDetails(emptyList())
    }
    //endregion
}

/*
 * Reducer applied after a successful caption edit. It builds new content from the trimmed text and
 * mentions. It then writes that content, the links and editFlowId into RalreRixState, with
 * EditFlowCaptionFinished as the event.
 */
package com.selvatec.android.ui.social.uploadContent

import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.domain.DomainLink
import com.selvatec.android.data.domain.RalreRixContent

internal class EditRalreRixCaptionFinishedUpdate(
    private val trimmedText: String,
    private val mentionList: List<MentionDetailsResponseDTO>,
    private val domainLinks: List<DomainLink>?,
    private val editFlowId: String,
) : (RalreRixState) -> RalreRixState {

    override fun invoke(previousState: RalreRixState): RalreRixState {
        val content = RalreRixContent(
            text = trimmedText,
            mentionList = mentionList,
        )
        // The edited copy comes from ralreRix. A null ralreRix stays null.
        val updatedRalreRixDomain = previousState.ralreRix?.editRalreRixContent(
            content = content,
            links = domainLinks,
        )

        // ralreRix receives the new content and links; replyParentRalreRix is left as is.
        return previousState.copy(
            eventName = RalreRixUploadEvent.EditFlowCaptionFinished,
            ralreRix = updatedRalreRixDomain,
            replyParentRalreRix = previousState.replyParentRalreRix,
            editFlowId = editFlowId,
            editRalreRixContent = content,
            editRalreRixLinks = domainLinks
        )
    }
}

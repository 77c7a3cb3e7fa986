/*
 * Handles a failed flow post creation by putting into the view model's flow post state a temporary
 * post marked Failed. That post is built from the captured caption, parent post, mentions and
 * temporary id. The event is still RalreRixCreated, so observers can tell the failure only from
 * the post's status.
 */
package com.selvatec.android.ui.social.uploadContent

import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.data.domain.RalreRixUploadStatus
import kotlinx.coroutines.flow.FlowCollector

class CreateRalreRixFailureAction(
    private val viewModel: UploadViewModel,
    private val trimmedText: String,
    private val parentRalreRix: RalreRixDomain?,
    private val mentionList: List<MentionDetailsResponseDTO>,
    private val temporaryRalreRixId: String,
) {

    //region invoke
    suspend fun FlowCollector<Nothing>.invoke(error: Throwable) {

        // The error argument is never read, and its arrival alone triggers this update.
        viewModel.ralreRixState.updateState {
            it.copy(
                eventName = RalreRixUploadEvent.RalreRixCreated,
                ralreRix = viewModel.createTemporaryRalreRix(
                    text = trimmedText,
                    parentRalreRix = parentRalreRix,
                    mentionList = mentionList,
                    uploadStatus = RalreRixUploadStatus.Failed,
                    temporaryRalreRixId = temporaryRalreRixId,
                )
            )
        }
    }
    //endregion

}

/*
 * Flow body for a caption edit. It calls the edit use case once and emits its single response to
 * the collector.
 */
package com.selvatec.android.ui.social.uploadContent

import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.ralreRix.RalreRixCreationResponseDTO
import com.selvatec.android.extension.normalizeUrlScheme
import kotlinx.coroutines.flow.FlowCollector

// Edits the flow post's content and emits the response.
internal class EditRalreRixRequestAction(
    private val viewModel: UploadViewModel,
    private val editFlowId: String,
    private val trimmedText: String,
    private val mentionList: List<MentionDetailsResponseDTO>,
    private val includePreview: Boolean,
) {
    suspend operator fun invoke(flowCollector: FlowCollector<RalreRixCreationResponseDTO?>) {
        // The text is URL-normalized first, and null mentions map to empty tags, so the tag count
        // always equals the size of mentionList. If the use case throws, nothing is emitted and
        // the exception ends the flow.
        val response = viewModel.editRalreRixContentUseCase(
            ralreRixId = editFlowId,
            text = trimmedText.normalizeUrlScheme(),
            mentionUsernames = mentionList.map { it?.username.orEmpty() },
            includePreview = includePreview
        )
        flowCollector.emit(response)
    }
}

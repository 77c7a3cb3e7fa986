/*
 * Starts an upload of the trimmed text, either as a reply to parentRalreRix or as a new flow post,
 * and then collects the resulting flow. Failures from upstream go to a
 * CreateRalreRixFailureAction handler. Each emitted result goes to a
 * CreateRalreRixSuccessAction handler. Both handlers get the same view model, parent post and
 * temporaryRalreRixId.
 */
package com.selvatec.android.ui.social.uploadContent

import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.domain.RalreRixDomain
import com.selvatec.android.extension.getEffectivePostId
import com.selvatec.android.extension.normalizeUrlScheme
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

// Uploads a new flow post, or a reply when a parent post is given, and collects the upload results.
internal class CreateRalreRixUploadAction(
    private val parentRalreRix: RalreRixDomain?,
    private val viewModel: UploadViewModel,
    private val trimmedText: String,
    private val mentionList: List<MentionDetailsResponseDTO>,
    private val includePreview: Boolean,
    private val temporaryRalreRixId: String,
) {
    /**
     * This call suspends until the upload flow completes. catch only intercepts exceptions thrown
     * upstream of it, so an exception thrown inside the collectLatest handler leaves this call
     * instead. collectLatest cancels a handler that is still running when the next value arrives.
     */
    suspend operator fun invoke() {
        // The branch only chooses which use case builds the flow; text normalization and tag
        // mapping are the same in both. A null mention becomes an empty tag, so tags keeps one
        // entry per mention, e.g. [alice, null] gives ["alice", ""].
        val wordFlow = (if (parentRalreRix != null) {
            // This path runs only when parentRalreRix is non-null, and the reply targets the id
            // from getEffectivePostId.
            viewModel.uploadReplyToRalreRixUseCase(
                parentId = parentRalreRix.getEffectivePostId(),
                text = trimmedText.normalizeUrlScheme(),
                mentionUsernames = mentionList.map { it?.username.orEmpty() },
                includePreview = includePreview,
            )
        } else {
            viewModel.uploadRalreRixUseCase(
                text = trimmedText.normalizeUrlScheme(),
                mentionUsernames = mentionList.map { it?.username.orEmpty() },
                includePreview = includePreview,
            )
        }).catch { error -> with(
            CreateRalreRixFailureAction(
                viewModel = viewModel,
                trimmedText = trimmedText,
                parentRalreRix = parentRalreRix,
                mentionList = mentionList,
                temporaryRalreRixId = temporaryRalreRixId,
            )
        ) { invoke(error) } }
        // Collecting starts the upload flow.
        wordFlow.collectLatest { created -> created?.let {
            CreateRalreRixSuccessAction(
                viewModel = viewModel,
                parentRalreRix = parentRalreRix,
                temporaryRalreRixId = temporaryRalreRixId,
            ).invoke(it) }
        }
    }

}

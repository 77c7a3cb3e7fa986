/*
 * Collect handler for a successful caption edit. It maps the response's short links twice: into
 * Link objects for the main-feed caption cache, and into DomainLink objects for the state reducer.
 * It then updates that feed cache, invalidates the cached own posts on the profile, and only after
 * both caches are handled applies EditRalreRixCaptionFinishedUpdate to ralreRixState. This marks the
 * edit as finished.
 */
package com.selvatec.android.ui.social.uploadContent

import com.selvatec.android.data.MentionDetailsResponseDTO
import com.selvatec.android.data.domain.DomainLink
import com.selvatec.android.data.domain.DomainPreview
import com.selvatec.android.data.ralreRix.RalreRixCreationResponseDTO
import com.selvatec.android.data.ralreRix.Link
import com.selvatec.android.data.ralreRix.Preview

// collect: updates the cached caption and marks the caption edit as finished.
internal class EditRalreRixSuccessAction(
    private val viewModel: UploadViewModel,
    private val editFlowId: String,
    private val trimmedText: String,
    private val mentionList: List<MentionDetailsResponseDTO>,
) {
    suspend operator fun invoke(
        ralreRixCreation: RalreRixCreationResponseDTO?,
    ) {
        // A null shortLinks gives a null list, not an empty one. Every link gets a Preview even
        // when webPagePreview is null, and in that case all of the preview's fields are null.
        val links: List<Link>? =
            ralreRixCreation?.shortLinks?.map { link ->
                Link(
                    originalUrl = link.originalUrl,
                    shortLinkId = link.shortUrl,
                    preview = Preview(
                        description = link.webPagePreview?.description,
                        domain = link.webPagePreview?.domain,
                        faviconKey = link.webPagePreview?.faviconKey,
                        imageKey = link.webPagePreview?.imageKey,
                        title = link.webPagePreview?.title,
                        url = link.webPagePreview?.url,
                    )
                )
            }
        // Same field-by-field mapping as above, but into domain types, since RalreRixState stores
        // DomainLink.
        val domainLinks = ralreRixCreation?.shortLinks?.map { link ->
            DomainLink(
                originalUrl = link.originalUrl,
                shortLinkId = link.shortUrl,
                preview = DomainPreview(
                    description = link.webPagePreview?.description,
                    domain = link.webPagePreview?.domain,
                    faviconKey = link.webPagePreview?.faviconKey,
                    imageKey = link.webPagePreview?.imageKey,
                    title = link.webPagePreview?.title,
                    url = link.webPagePreview?.url,
                )
            )
        }

        // Null mentions are dropped for the cache. The reducer below still receives mentionList
        // with its nulls, e.g. [alice, null] gives the cache [alice] but gives taggedUsers both
        // entries.
        viewModel.updateCachedCaptionOnMainFeed(
            flowId = editFlowId,
            newContentText = trimmedText,
            newContentMentionList = mentionList.filterNotNull(),
            newLinks = links,
        )

        viewModel.preferencesCacheInteractor.invalidateCacheMyFlowPostsOnMyProfile()

        viewModel.ralreRixState.updateState(
            EditRalreRixCaptionFinishedUpdate(
                trimmedText = trimmedText,
                mentionList = mentionList,
                domainLinks = domainLinks,
                editFlowId = editFlowId,
            )
        )
    }
}

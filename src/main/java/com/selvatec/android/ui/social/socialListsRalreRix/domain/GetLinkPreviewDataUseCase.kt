/*
 * Exposes the links repository as a callable use case that forwards each URL unchanged.
 */
package com.selvatec.android.ui.social.socialListsRalreRix.domain

import com.selvatec.android.ui.social.socialListsRalreRix.domain.models.DomainLinkPreview

class GetLinkPreviewDataUseCase(private val ralreRixLinksRepository: RalreRixLinksRepository) {
    /**
     * Has no caching or error handling, so any exception from getPreview reaches the caller.
     */
    suspend operator fun invoke(url: String): DomainLinkPreview = ralreRixLinksRepository.getPreview(url)
}

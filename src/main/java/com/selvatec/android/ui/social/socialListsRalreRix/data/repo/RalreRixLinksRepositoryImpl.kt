/*
 * Implements the domain links repository by calling the preview endpoint through the shared API
 * interactor and mapping its reply into a DomainLinkPreview.
 */
package com.selvatec.android.ui.social.socialListsRalreRix.data.repo

import com.selvatec.android.app.interactors.ApiInteractor
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.ui.social.socialListsRalreRix.data.mappers.toDomainLinkPreview
import com.selvatec.android.ui.social.socialListsRalreRix.domain.RalreRixLinksRepository
import com.selvatec.android.ui.social.socialListsRalreRix.domain.models.DomainLinkPreview

class RalreRixLinksRepositoryImpl(
    private val apiInteractor: ApiInteractor
) : RalreRixLinksRepository {
    /**
     * Suspends until the response arrives; any network or parsing exception propagates to the
     * caller unchanged.
     */
    override suspend fun getPreview(url: String): DomainLinkPreview {
        return this.apiInteractor.externalLinksClient
            .getPreview(
                ApiVersions.LINK_PREVIEW.version,
                url
            )
            .toDomainLinkPreview()
    }
}

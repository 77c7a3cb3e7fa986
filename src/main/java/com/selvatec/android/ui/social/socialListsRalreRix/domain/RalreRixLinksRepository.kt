/*
 * Declares the suspending contract that turns a URL into link preview data.
 */
package com.selvatec.android.ui.social.socialListsRalreRix.domain

import com.selvatec.android.ui.social.socialListsRalreRix.domain.models.DomainLinkPreview

interface RalreRixLinksRepository {
    suspend fun getPreview(url: String): DomainLinkPreview
}

/*
 * Converts a link-preview network response into the domain model by copying its five nullable text
 * fields one to one.
 */
package com.selvatec.android.ui.social.socialListsRalreRix.data.mappers

import com.selvatec.android.ui.social.socialListsRalreRix.data.models.LinkPreviewApiResponse
import com.selvatec.android.ui.social.socialListsRalreRix.domain.models.DomainLinkPreview

fun LinkPreviewApiResponse.toDomainLinkPreview(): DomainLinkPreview
{
    // The response's url is not copied.
    return DomainLinkPreview(
        description = this.description,
        domain = this.domain,
        faviconKey = this.faviconKey,
        imageKey = this.imageKey,
        title = this.title
    )
}

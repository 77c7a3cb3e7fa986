/*
 * Maps a domain link preview into the UI model by copying its fields one to one.
 */
package com.selvatec.android.ui.social.socialListsRalreRix.presentation.mappers

import com.selvatec.android.ui.social.socialListsRalreRix.domain.models.DomainLinkPreview
import com.selvatec.android.ui.social.socialListsRalreRix.presentation.models.UILinkPreview

/**
 * The url is not passed, so the result keeps its default of null.
 */
fun DomainLinkPreview.toUILinkPreview() = UILinkPreview(
    description = description,
    domain = domain,
    faviconKey = faviconKey,
    imageKey = imageKey,
    title = title
)

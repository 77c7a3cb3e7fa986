/*
 * Carries the link-preview endpoint's reply as six nullable strings, each defaulting to null when
 * not given.
 */
package com.selvatec.android.ui.social.socialListsRalreRix.data.models

data class LinkPreviewApiResponse(
    val description: String? = null,
    val domain: String? = null,
    val faviconKey: String? = null,
    val imageKey: String? = null,
    val title: String? = null,
    val url: String? = null,
)

/*
 * Holds link preview fields, each nullable and defaulting to null, so partial previews remain
 * constructible.
 */
package com.selvatec.android.ui.social.socialListsRalreRix.domain.models

data class DomainLinkPreview(
    val description: String? = null,
    val domain: String? = null,
    val faviconKey: String? = null,
    val imageKey: String? = null,
    val title: String? = null,
    val url: String? = null,
)

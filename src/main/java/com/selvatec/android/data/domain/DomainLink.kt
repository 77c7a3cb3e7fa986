/*
 * Pairs an original URL with an optional preview and short-link id, each nullable.
 */
package com.selvatec.android.data.domain

data class DomainLink(
    val originalUrl: String? = null,
    val preview: DomainPreview? = null,
    val shortLinkId: String? = null
)

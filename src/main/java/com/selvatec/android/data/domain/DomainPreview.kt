/*
 * Describes a link preview through text fields plus favicon and image keys, all nullable and
 * defaulting to null.
 */
package com.selvatec.android.data.domain

data class DomainPreview(
    val description: String? = null,
    val domain: String? = null,
    val faviconKey: String? = null,
    val imageKey: String? = null,
    val title: String? = null,
    val url: String? = null
)

/*
 * Wraps the "externalLinks" array; a missing key defaults the list to empty.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExternalLinksDto(
    @Json(name = "externalLinks")
    val externalLinksList: List<ExternalLink> = emptyList()
)

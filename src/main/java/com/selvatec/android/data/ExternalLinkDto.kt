/*
 * Wraps one required external link string under the JSON key "externalLink".
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class ExternalLinkDto(
    @Json(name = "externalLink")
    val externalLinkDto: String
)

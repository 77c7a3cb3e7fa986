/*
 * Link data whose fields all default to null. The shortLinkId property is read from the JSON key
 * shortLinkUrl.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Link(
    @Json(name = "originalUrl")
    val originalUrl: String? = null,
    @Json(name = "preview")
    val preview: Preview? = null,
    @Json(name = "shortLinkUrl")
    val shortLinkId: String? = null
)

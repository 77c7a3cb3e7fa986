/*
 * Request body holding one optional website URL, which is null when omitted.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendWebsiteUrlRequest(
    @Json(name = "websiteUrl") val websiteUrl: String? = null,
)

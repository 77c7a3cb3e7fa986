/*
 * Request body carrying an access token, sent as accessToken, and an optional page ID.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectFacebookRequest(
    @Json(name = "accessToken") val token: String,
    @Json(name = "pageId") val pageId: String? = null,
)

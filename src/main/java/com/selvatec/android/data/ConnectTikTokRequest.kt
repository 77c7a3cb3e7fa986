/*
 * Request body with a required open ID and access token, where the token is sent as accessToken.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectTikTokRequest(
    @Json(name = "openId") val openId: String,
    @Json(name = "accessToken") val token: String,
)

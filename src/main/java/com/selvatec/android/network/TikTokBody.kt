/*
 * Moshi request body for the user-info call; fields defaults to a list holding only
 * "display_name".
 */
package com.selvatec.android.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TikTokBody(
    @Json(name = "open_id") val openId: String,
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "fields") val fields: List<String> = listOf("display_name"),
)

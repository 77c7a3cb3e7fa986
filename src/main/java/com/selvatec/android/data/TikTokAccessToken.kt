/*
 * Holds an access token response: open id, scope, the access and refresh tokens and their expiry
 * values. Every field is required and non-null for Moshi.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TikTokAccessToken(
    @Json(name = "open_id") val openId: String,
    @Json(name = "scope") val scope: String,
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "expires_in") val expiresIn: Int,
    @Json(name = "refresh_token") val refreshToken: String,
    @Json(name = "refresh_expires_in") val refreshTokenExpiresIn: String
)

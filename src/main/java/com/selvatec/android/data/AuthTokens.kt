/*
 * A token response from JSON: refresh and access tokens, scope, token type and an integer
 * expiresIn, all required and non-null.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthTokens (
    @Json(name = "refreshToken")
    val refreshToken: String,
    @Json(name = "accessToken")
    val accessToken: String,
    @Json(name = "scope")
    val scope: String,
    @Json(name = "tokenType")
    val tokenType: String,
    @Json(name = "expiresIn")
    val expiresIn: Int
)

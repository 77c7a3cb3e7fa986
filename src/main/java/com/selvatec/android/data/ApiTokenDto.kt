/*
 * Maps an access-token JSON object whose keys differ from the Kotlin names; only refreshToken may
 * be null or absent.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiTokenDto(
    @Json(name = "accessToken") val token: String,
    @Json(name = "tokenType") val type: String,
    @Json(name = "expiresIn") val expirationTime: Int,
    @Json(name = "refreshToken") val refreshToken: String?,
    @Json(name = "scopes") val scopes: List<String>
)

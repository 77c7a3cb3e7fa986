/*
 * The identity server's answer to a login or token refresh. LoginResponseDtoJsonAdapter reads it
 * from accessToken, expiresIn, tokenType, refreshToken and scopes, all required.
 */
package com.selvatec.android.data.authBodies

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LoginResponseDto(
    @Json(name = "accessToken") val token: String,
    @Json(name = "expiresIn") val expirationTime: Int,
    @Json(name = "tokenType") val tokenType: String,
    @Json(name = "refreshToken") val refreshToken: String,
    @Json(name = "scopes") val scopes: List<String>
)

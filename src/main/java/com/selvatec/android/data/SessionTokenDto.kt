/*
 * Holds a session access token, its expiresIn integer and the tokenType string, stored as
 * refreshToken.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SessionTokenDto(
  @Json(name = "accessToken")
  val token: String,
  @Json(name = "expiresIn")
  val expirationTime: Int,
  @Json(name = "tokenType")
  val refreshToken: String

)

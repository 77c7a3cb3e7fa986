package com.selvatec.android.data.googleAuth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// Data Transfer Object for the Google authentication response.
@JsonClass(generateAdapter = true)
data class GoogleResponseDTO(
    @Json(name = "accessToken") val accessToken: String,
    @Json(name = "email") val email: String,
    @Json(name = "expiresIn") val expiresIn: Long,
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "googleId") val googleId: String,
    @Json(name = "id") val id: String,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "pictureUrl") val pictureUrl: String?,
    @Json(name = "refreshToken") val refreshToken: String,
    @Json(name = "scopes") val scopes: List<Any>,
    @Json(name = "tokenType") val tokenType: String,
    @Json(name = "isSignUpCompleted") val isSignUpCompleted: Boolean
)

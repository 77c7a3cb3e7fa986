package com.selvatec.android.data.passwordDTOs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data class for password management and connected accounts status
 */
@JsonClass(generateAdapter = true)
data class PasswordAndAccountsDTO(
    @Json(name = "isPasswordSet") val isPasswordSet: Boolean,
    @Json(name = "isGoogleConnected") val isGoogleConnected: Boolean,
    @Json(name = "isAppleConnected") val isAppleConnected: Boolean
)

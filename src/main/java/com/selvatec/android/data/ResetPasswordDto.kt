/*
 * Request body pairing an email address with the new password; both are required strings.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetPasswordDto(
    @Json(name = "emailAddress")
    val emailAddress: String,
    @Json(name = "newPassword")
    val newPassword: String
)

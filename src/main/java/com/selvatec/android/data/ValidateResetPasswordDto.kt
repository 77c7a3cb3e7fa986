/*
 * Pairs an email address with a code, and JSON must hold both as non-null strings.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateResetPasswordDto(
    @Json(name = "emailAddress")
    val emailAddress: String,
    @Json(name = "code")
    val code: String
)

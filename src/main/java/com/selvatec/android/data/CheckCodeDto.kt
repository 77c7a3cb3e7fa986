/*
 * Carries whether a password reset code is valid, as a required non-null flag.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckCodeDto(
        @Json(name = "isPasswordResetCodeValid") val isPasswordResetCodeValid: Boolean
)

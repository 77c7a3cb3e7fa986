/*
 * Pairs a nested phone number object with a totpCode string, and JSON must hold both.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerificationCodeDto(
    @Json(name = "phoneNumber")
    val phoneNumber: PhoneNumberDto,
    @Json(name = "totpCode")
    val totpCode: String
)

/*
 * Pairs an optional phone number and an optional email address with a required verification code;
 * the Kotlin names email and code map to the JSON keys emailAddress and verificationCode.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneUserCreationDto (
    @Json(name = "phoneNumber") val phoneNumber: PhoneNumberDto?,
    @Json(name = "emailAddress") val email: String?,
    @Json(name = "verificationCode") val code: String)

/*
 * Moshi-mapped pair of emailAddress and totpCode, both required non-null strings.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewEmailDto(
        @Json(name = "emailAddress") val emailAddress: String,
        @Json(name = "totpCode") val totpCode: String)

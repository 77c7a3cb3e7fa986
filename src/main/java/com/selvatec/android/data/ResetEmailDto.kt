/*
 * Wraps the single email address, sent as JSON under the key emailAddress.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetEmailDto(
    @Json(name = "emailAddress")
    val emailAddress: String
)

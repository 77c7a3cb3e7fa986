/*
 * Error detail payload with a single required email string.
 */
package com.selvatec.android.exceptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiErrorBody (
    @Json(name = "email")
    val email: String
)

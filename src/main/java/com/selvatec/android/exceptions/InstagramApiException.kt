/*
 * JSON model whose three fields are all non-null, mapped from the keys error_type, code and
 * error_message.
 */
package com.selvatec.android.exceptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstagramApiException(
    @Json(name = "error_type")
    val errorType: String,
    @Json(name = "code")
    val code: Int,
    @Json(name = "error_message")
    val message: String
)

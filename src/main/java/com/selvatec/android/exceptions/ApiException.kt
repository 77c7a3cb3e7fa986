package com.selvatec.android.exceptions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/*
* Model Class representing error responses from server
*
* */
@JsonClass(generateAdapter = true)
data class ApiException(
    @Json(name = "domain")
    val domain: String?,
    @Json(name = "code")
    val code: Int?,
    @Json(name = "message")
    val message: String?,
    @Json(name = "Message")
    val bigMessage: String?,
    @Json(name = "data")
    val data: ApiErrorBody?
)

package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConnectInstagramRequest(
    @Json(name = "accessToken") val token: String,
)

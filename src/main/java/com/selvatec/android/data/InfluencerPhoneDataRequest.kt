package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfluencerPhoneDataRequest(
    @Json(name = "regionCode")
    val regionCode: String,
    @Json(name = "number")
    val phoneNumber: String
)

package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostPublisherDto(
    @Json(name = "id")
    val influencerId: String,
    @Json(name = "username")
    val username: String?,
    @Json(name = "isVerifiedCreator")
    val isVerifiedCreator: Boolean?,
    @Json(name = "profilePictureUri")
    val profilePictureUri: String?
)

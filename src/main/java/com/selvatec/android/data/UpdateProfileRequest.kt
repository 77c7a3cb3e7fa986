/*
 * Profile update body in which every field except wave may be null. The five scalar fields are
 * var, so they can be changed after construction.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateProfileRequest(
    @Json(name = "name") var name: String?,
    @Json(name = "birthDate") var birthDate: String?,
    @Json(name = "gender") var gender: String?,
    @Json(name = "username") var username: String?,
    @Json(name = "bio") var bio: String?,
    @Json(name = "passions") val passions: List<String?>?,
    @Json(name = "wave") val wave: String,
)

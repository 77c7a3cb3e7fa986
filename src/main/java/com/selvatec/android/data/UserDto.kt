/*
 * User record for Moshi's generated adapter. Only id is non-null and required, and the JSON key
 * "name" fills fullName.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserDto(
        @Json(name = "id") val id: String,
        @Json(name = "emailAddress") val emailAddress: String?,
        @Json(name = "phoneNumber") val phoneNumber: String?,
        @Json(name = "name") val fullName: String?,
        @Json(name = "birthDate") val birthDate: String?,
        @Json(name = "gender") val gender: Gender?)

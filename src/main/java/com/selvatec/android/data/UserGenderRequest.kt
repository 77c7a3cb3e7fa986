/*
 * Request body holding one required Gender, written under the JSON key "gender".
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserGenderRequest(
        @Json(name = "gender") val gender: Gender
)

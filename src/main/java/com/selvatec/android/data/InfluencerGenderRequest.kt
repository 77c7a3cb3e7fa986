/*
 * Request body holding one required Gender under the JSON key gender.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfluencerGenderRequest(
    @param:Json(name = "gender")
    val gender: Gender,
)

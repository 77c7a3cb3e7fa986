/*
 * Moshi data class wrapping a single required creatorsContentId string.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatorsContentIdDto(
    @Json(name = "creatorsContentId")
    val creatorsContentId: String
)

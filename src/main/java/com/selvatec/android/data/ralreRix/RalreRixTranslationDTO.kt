/*
 * Request body pairing a flow post id with the language it should be translated into.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RalreRixTranslationDTO(
    @Json(name = "ralreRixId")
    val ralreRixId: String?,

    @Json(name = "targetLanguage")
    val targetLanguage: String?
)

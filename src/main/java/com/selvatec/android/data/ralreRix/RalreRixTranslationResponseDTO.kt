/*
 * Translation response made of two nullable strings, each read from the JSON key of the same name.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RalreRixTranslationResponseDTO(
    @Json(name = "translatedText")
    val translatedText: String?,

    @Json(name = "inputLanguageTranslated")
    val inputLanguageTranslated: String?
)

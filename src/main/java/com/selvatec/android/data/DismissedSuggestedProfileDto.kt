/*
 * Holds the identifier of a suggested profile that the user dismissed.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json

data class DismissedSuggestedProfileDto(
    @Json(name = "suggestionId")
    val suggestionId: String
)

/*
 * Holds one required string, read and written under JSON key contactSuggestionsPreference.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactSuggestionsPreferenceDto(

	@Json(name = "contactSuggestionsPreference")
	val contactSuggestionsPreference: String,
)

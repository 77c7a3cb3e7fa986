/*
 * Holds one required string read from and written to the contactSyncingPreference JSON key.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContactSyncingPreferenceDto(
    @Json(name = "contactSyncingPreference") val contactSyncingPreference: String,
)

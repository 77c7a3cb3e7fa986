/*
 * Pairs a nullable influencerId with phone numbers, which default to an empty list when the
 * constructor omits them.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json

data class ContactsFileDto(
    @Json(name = "influencerId") val influencerId: String?,
    @Json(name = "phoneNumbers") val phoneNumbers: List<String> = emptyList(),
)

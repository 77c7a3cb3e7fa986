/*
 * Carries one required string mapped to the originalFilename JSON key.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json

data class ContactsFilenameDto(
    @Json(name = "originalFilename") val originalFilename: String,
)

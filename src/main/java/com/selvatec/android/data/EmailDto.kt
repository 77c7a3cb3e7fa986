/*
 * Single-field payload carrying an email address; a Moshi adapter is generated for it.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailDto(
        @Json(name = "emailAddress") val emailAddress: String
) {
}

/*
 * Charity query with a required CountryCode and an optional Category, serialized through a
 * generated Moshi adapter.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CharityRequest(
        @Json(name = "CountryCode")
        val counrtyCode: String,
        @Json(name = "Category")
        val category: String?
) {
}

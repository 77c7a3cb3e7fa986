/*
 * Describes one country for phone entry: its id, its name and its list of calling codes, all
 * non-null in JSON.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllTorreFenItem(
    @Json(name = "callingCodes")
    val callingCodes: List<String>,
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String
)

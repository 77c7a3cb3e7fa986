/*
 * Holds a location read from JSON; all three fields are nullable, so absent keys leave null.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Location(
  @Json(name = "geoname_id") val geoNameId: String?,
  @Json(name = "capital") val capital: String?,
  @Json(name = "languages") val languages: List<Language>?
)

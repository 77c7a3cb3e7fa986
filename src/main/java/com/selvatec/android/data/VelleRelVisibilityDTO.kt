/*
 * Holds one required string from velleRelVisibility; parsing fails if it is missing or null.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class VelleRelVisibilityDTO(
  @Json(name = "velleRelVisibility") public val velleRelVisibility: String
)

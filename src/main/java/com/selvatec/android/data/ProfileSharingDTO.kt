/*
 * Moshi-mapped wrapper for a single required attributionLink string.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileSharingDTO(@Json(name = "attributionLink") val attributionLink: String)

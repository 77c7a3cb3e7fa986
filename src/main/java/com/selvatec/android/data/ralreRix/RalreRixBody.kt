/*
 * Wraps a single nullable postId mapped to the JSON name postId.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RalreRixBody(@Json(name = "postId") val postId: String?)

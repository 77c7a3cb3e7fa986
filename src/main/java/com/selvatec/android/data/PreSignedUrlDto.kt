/*
 * Moshi-mapped response holding one required preSignedUrl string.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreSignedUrlDto(@Json(name = "preSignedUrl") val preSignedUrl: String)

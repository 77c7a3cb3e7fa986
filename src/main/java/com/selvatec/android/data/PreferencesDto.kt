/*
 * Moshi-mapped holder of the required disableInstagram boolean preference.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PreferencesDto(@Json(name = "disableInstagram") val disableInstagram: Boolean)

/*
 * Request body holding a single date string under the JSON name date.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BirthdateRequest (@Json(name = "date") val date: String)

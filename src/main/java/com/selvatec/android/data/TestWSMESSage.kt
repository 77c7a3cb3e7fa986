/*
 * Data class holding one message string, giving value equality and copy.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TestWSMESSage(
    @Json(name = "message")
    val message: String
)

/*
 * Holds a support request; Kotlin properties name and email map to the JSON keys requesterName and
 * requesterEmail.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SupportTicket(
    @Json(name = "subject") val subject: String,
    @Json(name = "body") val body: String,
    @Json(name = "requesterName") val name: String,
    @Json(name = "requesterEmail") val email: String
)

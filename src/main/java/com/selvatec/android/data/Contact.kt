/*
 * Mutable contact holder; Kotlin names name and phoneNumber map to JSON keys contactName and
 * contactPhoneNumber.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Contact(
    @Json(name = "id")
    var id: String,

    @Json(name = "contactName")
    var name: String,

    @Json(name = "contactPhoneNumber")
    var phoneNumber: PhoneNumber?,

)

/*
 * Holds a phone number as region code, country code and number, which are all required non-null
 * strings in JSON.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PhoneNumber (
    @Json(name = "regionCode") var regionCode: String,
    @Json(name = "countryCode") var countryCode: String,
    @Json(name = "number") var number: String)

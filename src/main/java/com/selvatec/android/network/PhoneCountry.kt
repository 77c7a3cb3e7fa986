/*
 * Moshi model of a country's region code, dial code and name, with `generateAdapter` requesting a
 * dedicated adapter.
 */
package com.selvatec.android.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneCountry(

    @Json(name="code")
    var regionCode : String,

    @Json(name="dialCode")
    var phoneCountryCode : String,

    @Json(name="name")
    var countryName: String,

    )

/*
 * Carries the same three phone fields as PhoneNumber, but each may be null, so JSON can leave any
 * of them out.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneNumberDto(
    @Json(name="regionCode")   val regionCode: String?,
    @Json(name="countryCode")  var countryCode: String?,
    @Json(name="number")       val number: String?
) {}

/*
 * DTO read by Moshi, where JSON "regionCode" maps to name and "number" maps to birthDate, both
 * nullable.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneDTO(@Json(name = "regionCode") var name: String?,
                    @Json(name = "number") var birthDate: String?)

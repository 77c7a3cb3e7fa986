/*
 * The location that the backend derived from the user's IP address, carried in the profile.
 * IpLocationResponseJsonAdapter reads it, and every field may be missing.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IpLocationResponse(
    @Json(name = "ip") val ipAddress: String?,
    @Json(name = "type") val ipType: String?,
    @Json(name = "continentCode") val continentCode: String?,
    @Json(name = "countryCode") val countryCode: String?,
    @Json(name = "countryName") val countryName: String?,
    @Json(name = "regionCode") val regionCode: String?,
    @Json(name = "regionName") val regionName: String?,
    @Json(name = "city") val city: String?,
    @Json(name = "zip") val zip: String?,
    @Json(name = "latitude") val latitude: String?,
    @Json(name = "longitude") val longitude: String?,
    @Json(name = "location") val location: Location?
)

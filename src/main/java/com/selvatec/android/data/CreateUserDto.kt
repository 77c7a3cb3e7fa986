/*
 * Data class whose properties are written and read under the JSON keys named in their @Json
 * annotations, and which can be passed wherever a UserForCreation is expected.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter, Moshi uses CreateUserDtoJsonAdapter for this class. Only deviceInfo and
 * phoneNumber are non-null, and parentalPermission becomes true when the key is omitted.
 */
@JsonClass(generateAdapter = true)
data class CreateUserDto(
    @Json(name = "emailAddress") val email: String?,
    @Json(name = "password") val password: String?,
    @Json(name = "deviceInfo") val deviceInfo: DeviceDataRequest,
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "gender")  val gender: String?,
    @Json(name = "username") val username: String?,
    @Json(name = "birthday") val birthday: String?,
    @Json(name = "optInEmailNotifications") val optInEmailNotifications: Boolean?,
    @Json(name = "ipAddressConsent") val ipAddressConsent: Boolean?,
    @Json(name = "phoneNumber") val phoneNumber: PhoneNumberDto,
    @Json(name = "signedUpReferralCode") val signedUpReferralCode: String?,
    @Json(name = "parentalPermission") val parentalPermission: Boolean? = true
) : UserForCreation

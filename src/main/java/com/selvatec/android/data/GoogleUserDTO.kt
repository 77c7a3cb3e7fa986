/*
 * Sign-up payload that Moshi serializes under the JSON key given in each @Json annotation. It
 * implements UserForCreation, overriding most of its properties, and adds googleId, phoneNumber
 * and parentalPermission.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoogleUserDTO(
    @Json(name = "googleId") val googleId: String?,
    @Json(name = "emailAddress") val email: String?,
    @Json(name = "password") val password: String?,
    @Json(name = "deviceInfo") val deviceInfo: DeviceDataRequest,
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "gender") val gender: String?,
    @Json(name = "username") val username: String?,
    @Json(name = "birthday") val birthday: String?,
    @Json(name = "optInEmailNotifications") val optInEmailNotifications: Boolean?,
    @Json(name = "ipAddressConsent") val ipAddressConsent: Boolean?,
    @Json(name = "phoneNumber") val phoneNumber: PhoneNumberDto,
    @Json(name = "signedUpReferralCode") val signedUpReferralCode: String?,
    @Json(name = "parentalPermission")  val parentalPermission: Boolean? = true,
) : UserForCreation

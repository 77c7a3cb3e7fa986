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
    @Json(name = "emailAddress") override val email: String?,
    @Json(name = "password") override val password: String?,
    @Json(name = "deviceInfo") override val deviceInfo: DeviceDataRequest,
    @Json(name = "firstName") override val firstName: String?,
    @Json(name = "lastName") override val lastName: String?,
    @Json(name = "gender") override val gender: String?,
    @Json(name = "username") override val username: String?,
    @Json(name = "birthday") override val birthday: String?,
    @Json(name = "optInEmailNotifications") override  val optInEmailNotifications: Boolean?,
    @Json(name = "ipAddressConsent") override val ipAddressConsent: Boolean?,
    @Json(name = "phoneNumber") val phoneNumber: PhoneNumberDto,
    @Json(name = "signedUpReferralCode") override val signedUpReferralCode: String?,
    @Json(name = "parentalPermission")  val parentalPermission: Boolean? = true,
) : UserForCreation

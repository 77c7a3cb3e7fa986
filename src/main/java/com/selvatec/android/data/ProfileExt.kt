/*
 * Gson-mapped flags for whether the profile's email and phone are filled in and verified, all
 * defaulting to true, plus optional phone data.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName

class ProfileExt(
    @SerializedName("is-email-filled") var isEmailFilled: Boolean = true,
    @SerializedName("is-email-verified") var isEmailVerified: Boolean = true,
    @SerializedName("is-phone-filled") var isPhoneFilled: Boolean = true,
    @SerializedName("is-phone-verified") var isPhoneVerified: Boolean = true,
    @SerializedName("phone-data") var phoneData: PhoneData? = null
)

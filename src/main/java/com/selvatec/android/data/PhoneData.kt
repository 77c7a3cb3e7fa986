/*
 * Phone number, region code and country code that Gson maps from hyphenated keys; the class is
 * Serializable.
 */
package com.selvatec.android.data

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PhoneData(
        @SerializedName("phone") var phone: String,
        @SerializedName("region-code") var regionCode: String,
        @SerializedName("phone-country-code") var phoneCountryCode: String
) : Serializable {

    /**
     * Equal only when this phone is non-empty and phone, regionCode and phoneCountryCode all
     * match; an empty phone always gives false.
     */
    override fun equals(other: Any?): Boolean {
        return other is PhoneData && !TextUtils.isEmpty(phone) && phone == other.phone
                && regionCode == other.regionCode && phoneCountryCode == other.phoneCountryCode
    }

    override fun hashCode(): Int {
        var result = phone.hashCode()
        result = 31 * result + regionCode.hashCode()
        result = 31 * result + phoneCountryCode.hashCode()
        return result
    }
}

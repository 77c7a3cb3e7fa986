/*
 * Holds a user profile that Gson reads and writes under hyphenated JSON keys, with defaults for
 * every field so an empty instance can be built. The phone helpers store the number with a leading
 * "+" but give callers a copy without it.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName
import java.util.Date

class Profile(
    @SerializedName("id") var id: Long = 0L,
    @SerializedName("avatar-url") var avatarUrl: String = "",
    @SerializedName("user-name") var userName: String = "",
    @SerializedName("first-name") var firstName: String = "",
    @SerializedName("last-name") var lastName: String = "",
    @SerializedName("email") var email: String? = null,
    @SerializedName("about") var about: String? = null,
    @SerializedName("birth-day") var birthDay: Date? = null,
    @SerializedName("extended-gender") var extendedGender: Long = 0L,
    @SerializedName("categories") var categories: List<String> = ArrayList(),
    @SerializedName("phone")  var phone: String? = null,
    @SerializedName("push-notification-enabled") var pushNotificationEnabled: Boolean = true,
    @SerializedName("ext") var extension: ProfileExt = ProfileExt()
) {

    /**
     * A null phone gives ""; "+123" gives "123", and "123" comes back unchanged.
     */
    val trimmedPhone: String get() {
        val result: String
        if (phone == null) {
            result = ""
        } else {
            result = phone!!
        }
        return result.removePrefix("+")
    }

    /**
     * "123" is stored as "+123", and "+123" is stored as it is, so the plus is never doubled.
     */
    fun setPhoneWithPlus(phoneNumber: String) {
        var result = phoneNumber
        if (!result.startsWith("+")) {
            result = "+${result}"
        }
        phone = result
    }
}

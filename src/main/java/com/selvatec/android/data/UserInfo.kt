/*
 * Holds a user's full and short names plus two URL strings. Each defaults to empty and is bound to
 * a hyphenated JSON key by its annotation.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserInfo(
        @field:SerializedName("full-name") var fullName: String = "",
        @field:SerializedName("short-name") var shortName: String = "",
        @field:SerializedName("avatar-url") var avatarUrl: String = "",
        @field:SerializedName("profile-url") var profileUrl: String = ""
) : Serializable

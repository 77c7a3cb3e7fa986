/*
 * Holds a user's full and short names plus two URL strings. Each defaults to empty and is bound to
 * a hyphenated JSON key by its annotation.
 */
package com.selvatec.android.data

import jsonannotation.JsonName
import java.io.Serializable

class UserInfo(
        @field:JsonName("full-name") var fullName: String = "",
        @field:JsonName("short-name") var shortName: String = "",
        @field:JsonName("avatar-url") var avatarUrl: String = "",
        @field:JsonName("profile-url") var profileUrl: String = ""
) : Serializable

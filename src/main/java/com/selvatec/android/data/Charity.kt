/*
 * Charity display data mapped by Gson from logo, first-name and last-name keys, defaulting to
 * empty strings.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName

class Charity (
        @SerializedName("logo") var avatarUrl: String = "",
        @SerializedName("first-name") var firstName: String = "",
        @SerializedName("last-name") var lastName: String = ""
)

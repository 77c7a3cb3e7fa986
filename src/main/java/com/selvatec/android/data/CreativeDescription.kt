/*
 * Holds a social network name and a description length limit, both with defaults.
 */
package com.selvatec.android.data

import com.google.gson.annotations.SerializedName

class CreativeDescription(
    @SerializedName("user-description-max-length")
    var maxLength: Long = 0,
    @SerializedName("social-network")
    var network : String = ""
)

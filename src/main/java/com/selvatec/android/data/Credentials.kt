package com.selvatec.android.data

import com.google.gson.annotations.SerializedName

/**
 * Mutable pair of nullable token strings, tagged with hyphenated keys via SerializedName.
 */
data class Credentials(
    @field:SerializedName("access-token")
    var token: String?,
    @field:SerializedName("influencer-token-secret")
    var tokenSecret: String?
)

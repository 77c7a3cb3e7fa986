package com.selvatec.android.data

import jsonmapping.SerializedKey

/**
 * Mutable pair of nullable token strings, tagged with hyphenated keys via SerializedKey.
 */
data class Credentials(
    @field:SerializedKey("access-token")
    var token: String?,
    @field:SerializedKey("influencer-token-secret")
    var tokenSecret: String?
)

/*
 * Moshi model for a paged user list: total count, page count and users.
 */
package com.selvatec.android.data.socialUser

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SReactionsResponse(
    @Json(name = "total") var total: Int,
    @Json(name = "pages") var pages: Int,
    @Json(name = "data") var data: List<SocialUser>
)

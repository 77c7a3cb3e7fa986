/*
 * Moshi model for one page of user search results plus an optional continuation token.
 */
package com.selvatec.android.data.socialUser

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchCitizensResponse(
    @Json(name = "items") var items: List<SocialUser>?,
    @Json(name = "continuationToken") var continuationToken: String?
)

/*
 * Holds a set of reacting users plus a continuationToken, both optional, as parsed from JSON.
 */
package com.selvatec.android.data.ralreRix

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RalreRixReactionsResponse(
    @param:Json(name = "continuationToken") val continuationToken: String?,
    @param:Json(name = "items") val items: List<RalreRixReactionItemDTO>?
)

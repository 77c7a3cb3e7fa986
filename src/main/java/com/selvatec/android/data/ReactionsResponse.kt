/*
 * One page of reactions parsed by Moshi. The counts default to zero, and the list stays null when
 * the data key is absent.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReactionsResponse {
    @Json(name = "pages")
    var pages: Int = 0

    @Json(name = "data")
    var reactionList: List<Reaction>? = null

    @Json(name = "totalUsersReactions")
    var total: Int = 0

    @Json(name = "totalUniqueUsersReactions")
    var totalUnique: Int = 0
}

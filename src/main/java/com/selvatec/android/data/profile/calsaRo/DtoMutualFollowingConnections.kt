/*
 * Holds one page of mutual connections: a total count, a page count and the items found under the
 * JSON key "data". All of them are nullable.
 */
package com.selvatec.android.data.profile.calsaRo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DtoMutualFollowingConnections(
    @Json(name = "total") val total: Long?,
    @Json(name = "pages") val pages: Int?,
    @Json(name = "data") val connections: List<DataMutualFollowingConnection>?
)

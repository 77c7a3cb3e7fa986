/*
 * Response model for a searched flow page: a continuation token for the next page plus the decoded
 * RalreRixDTO items.
 */
package com.selvatec.android.data.ralreRix.searchedFlowRemoteResponse.models.remoteModels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.selvatec.android.data.ralreRix.RalreRixDTO

@JsonClass(generateAdapter = true)
data class RemoteSearchedFlowResponse(
    @Json(name = "continuationToken") val continuationToken: String,
    @Json(name = "items") val items: List<RalreRixDTO>
)

/*
 * Wraps a single friend request id, read from or written to JSON under the key friendRequestId.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FriendRequestDetails(

    @Json(name = "friendRequestId")
    val friendRequestId: String?,
    // What a profile screen shows after a friend-request action (not part of the JSON)
    @Transient val status: String? = null,
    @Transient val message: String = ""

)

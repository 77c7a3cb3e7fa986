/*
 * Holds two optional strings read from the JSON keys notificationAggregationType and
 * animatedStickerId.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CelebrationAllResponse(
    @Json(name = "notificationAggregationType")
    var InboxNotificationAggregationType: String?,
    @Json(name = "animatedStickerId")
    var animatedStickerId: String?
) {
}

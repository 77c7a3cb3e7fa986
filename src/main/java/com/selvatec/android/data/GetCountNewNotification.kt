/*
 * Holds the not-viewed notification count, which defaults to 0 when absent.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetCountNewNotification(
    @Json(name = "notViewedCount")
    var notViewedCount: Int? = 0
)

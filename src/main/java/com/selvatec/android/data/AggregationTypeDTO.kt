/*
 * Carries one optional notification aggregation type string, which Moshi maps under the key
 * notificationAggregationType.
 */
package com.selvatec.android.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AggregationTypeDTO (
    @Json(name = "notificationAggregationType")
    var notificationAggregationType: String?,
    )

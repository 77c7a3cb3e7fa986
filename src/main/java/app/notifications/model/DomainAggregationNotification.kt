/*
 * Domain holder for a page of aggregation notifications with counts.
 */
package app.notifications.model

import com.selvatec.android.data.AggregationNotification

data class DomainAggregationNotification(
    val count: Int,
    val pages: Int,
    val data: List<AggregationNotification>
)

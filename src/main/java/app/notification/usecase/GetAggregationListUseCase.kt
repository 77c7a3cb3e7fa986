/*
 * Loads one page of the notifications of an aggregation type between two times (never cached).
 */
package app.notification.usecase

import api.celebration.CelebrationService

class GetAggregationListUseCase(private val celebrationService: CelebrationService) {
    suspend fun getAggregationList(page: Int, pageSize: Int, type: String, toTime: String, fromTime: String) =
        celebrationService.getAggregationNotifications(page, pageSize, type, toTime, fromTime)
}

/*
 * Forwards CelebrationService's positive-impact aggregate to scheduleIOUI and returns its result;
 * the service is called again on each invocation.
 */
package app.notification.aggregate

import com.selvatec.android.extension.scheduleIOUI
import api.celebration.CelebrationService

class ViewedPositiveImpactAggregateProvider(private val notificationRepo: CelebrationService) {
    fun scheduleViewedPositiveImpactAggregate() =
            scheduleIOUI(notificationRepo.notificationViewedPositiveImpactAggregate())
}

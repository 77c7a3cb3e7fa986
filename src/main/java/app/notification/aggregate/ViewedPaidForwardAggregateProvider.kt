/*
 * Calls the paid-forward aggregate on CelebrationService each time the method runs and hands the
 * result to scheduleIOUI.
 */
package app.notification.aggregate

import com.selvatec.android.extension.scheduleIOUI
import api.celebration.CelebrationService

class ViewedPaidForwardAggregateProvider(private val notificationRepo: CelebrationService) {
    fun scheduleViewedPaidForwardAggregate() =
            scheduleIOUI(notificationRepo.notificationViewedPaidForwardAggregate())
}

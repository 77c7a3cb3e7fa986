/*
 * Exposes one method that passes CelebrationService's viewed-celebration aggregate result straight
 * to scheduleIOUI and returns whatever that yields.
 */
package app.notification.aggregate

import com.selvatec.android.extension.scheduleIOUI
import api.celebration.CelebrationService

class ViewedCelebrationAggregateProvider(private val notificationRepo: CelebrationService) {
    fun scheduleViewedCelebrationAggregate() =
            scheduleIOUI(notificationRepo.notificationViewedCelebrationAggregate())
}
